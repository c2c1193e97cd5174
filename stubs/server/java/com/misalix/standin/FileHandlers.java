package com.misalix.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in server (test side only): the files the data names under files/ — agreement PDFs
 * (files/agreement/NAME.pdf, a one-page PDF with the agreement's title) and images
 * (files/img/NAME.png, a small picture coloured from the name), and the objects uploaded to OSS
 * when they are fetched back.
 */
final class FileHandlers {

    static final String PREFIX = "files/";

    private FileHandlers() {
    }

    static void register(Dispatcher d) {
        d.prefix(PREFIX, FileHandlers::serve);
    }

    static Object serve(Call c) throws IOException {
        String name = c.path.substring(PREFIX.length());
        if (name.startsWith("agreement/") && name.endsWith(".pdf")) {
            String title = name.contains("privacy") ? "Privacy Policy" : "User Registration Agreement";
            return Reply.raw(200, "application/pdf", pdf(title));
        }
        if (name.startsWith("img/") && name.endsWith(".png")) {
            return Reply.raw(200, "image/png", png(name));
        }
        byte[] obj = c.state.objects.get(name);
        if (obj != null) {
            return Reply.raw(200, "application/octet-stream", obj);
        }
        return Reply.json(404, Reply.fail(404, "no file " + name));
    }

    /** A minimal one-page PDF showing the title. */
    static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 50 760 Td (" + title + ") Tj ET\nBT /F1 12 Tf 50 730 Td (Stand-in server copy.) Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 96x96 picture in a colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(120 + (h & 0x7f), 120 + ((h >> 8) & 0x7f), 120 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 96, 96);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillOval(28, 28, 40, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
