/*
 * Stand-in for the chat assistant that the e-learning chat (ChatGptFragment) asks at the URL of
 * R.string.e_learning_chat_url. No such service can be had here, so this route answers plainly
 * from the question: a sum, difference, product or quotient of two numbers in it is worked out;
 * any other question gets an answer saying so. Request {"message": question, ...}; answer in the
 * app's envelope with the text as data. Registered by ELearningRoutes.
 */
package stubs;

import static stubs.SelfcareRoutes.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatRoutes {

    private static final Pattern SUM = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*([-+*/x])\\s*(\\d+(?:\\.\\d+)?)");

    public static void register() {
        StubServer.on("POST", "selfcare.example", "/app/customer/e-learning/assistant/ask", c -> {
            String question = str(c.json(), "message");
            if (question == null || question.isBlank()) return ELearningRoutes.error(108, "Ask a question");
            return ELearningRoutes.ok(answer(question.trim()));
        });
    }

    static String answer(String question) {
        Matcher m = SUM.matcher(question);
        if (!m.find()) return "I can only work out sums here, such as 12 + 7. \"" + question + "\" is not one.";
        BigDecimal a = new BigDecimal(m.group(1)), b = new BigDecimal(m.group(3));
        String op = m.group(2);
        BigDecimal r;
        switch (op) {
            case "+": r = a.add(b); break;
            case "-": r = a.subtract(b); break;
            case "/":
                if (b.signum() == 0) return "A number cannot be divided by zero.";
                r = a.divide(b, 4, RoundingMode.HALF_UP);
                break;
            default: r = a.multiply(b);
        }
        return m.group(1) + " " + op + " " + m.group(3) + " = " + r.stripTrailingZeros().toPlainString();
    }

    private ChatRoutes() {
    }
}
