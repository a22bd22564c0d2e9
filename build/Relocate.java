// Rewrites the pre-AndroidX class references (android.support.*) of an AAR's classes.jar to their
// AndroidX names, in place. Run by android-res.sh with ASM on the class path:
//   java -cp 'asm.jar:asm-commons.jar' build/Relocate.java classes.jar
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Relocate {
    // old internal-name prefix -> new one (nested classes such as ViewDragHelper$Callback follow their outer class)
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/widget/ViewDragHelper", "androidx/customview/widget/ViewDragHelper"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/GravityCompat", "androidx/core/view/GravityCompat"},
        {"android/support/v4/widget/CursorAdapter", "androidx/cursoradapter/widget/CursorAdapter"},
        {"android/support/v4/widget/SimpleCursorAdapter", "androidx/cursoradapter/widget/SimpleCursorAdapter"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /**
     * Rewritten entries go to a sibling .tmp file, which is moved over the input only after both
     * streams close, so a failure while rewriting leaves the original jar as it was.
     */
    public static void main(String[] args) throws IOException {
        Path jar = Paths.get(args[0]), tmp = Paths.get(args[0] + ".tmp");
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // The first match wins. A prefix ending in '/' takes every class under that
                // package. A class prefix takes only itself and its nested classes, so
                // .../ViewDragHelper$Callback becomes
                // androidx/customview/widget/ViewDragHelper$Callback, while .../ViewDragHelperX
                // stays as is.
                for (String[] m : MAP)
                    if (name.equals(m[0]) || name.startsWith(m[0]) && (m[0].endsWith("/") || name.charAt(m[0].length()) == '$'))
                        return m[1] + name.substring(m[0].length());
                // Unlisted names, android/support ones included, come back unchanged; the check
                // after the move catches those.
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flag 0 computes neither maximums nor frames, so those read from the input
                    // are written back with renamed types and no class hierarchy has to be loaded.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(w, remapper), 0);
                    b = w.toByteArray();
                }
                // Only the name carries over into the new entry; non-class entries keep their
                // bytes.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
        // ISO-8859-1 turns each byte into one char, so the ASCII names in the constant pool can be
        // searched as text.
        try (ZipFile z = new ZipFile(jar.toFile())) { // nothing of the old names may be left
            for (ZipEntry e : Collections.list(z.entries()))
                if (e.getName().endsWith(".class") && new String(z.getInputStream(e).readAllBytes(), "ISO-8859-1").contains("android/support/"))
                    throw new IllegalStateException(jar + ": " + e.getName() + " still references android/support/");
        }
    }
}
