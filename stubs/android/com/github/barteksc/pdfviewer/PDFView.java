// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer): the served fork renders
// through pdfium's native library, which cannot load on a JVM. This plain view shows which file is
// open: its name, and its page count where android.graphics.pdf.PdfRenderer can read it.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class PDFView extends FrameLayout {
    private final TextView label;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void show(File file) {
        String text = file.getName();
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int pages = renderer.getPageCount();
            text += "\n" + pages + (pages == 1 ? " page" : " pages");
        } catch (Exception | LinkageError e) {
            // no renderer here (or not a readable PDF): the name alone
        }
        label.setText(text);
    }

    public class Configurator {
        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        /** Space between pages in dp: this stand-in lays out no pages, so there is none to set. */
        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            show(file);
        }
    }
}
