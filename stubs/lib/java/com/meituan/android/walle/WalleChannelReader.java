/*
 * Replacement for the unserved library com.meituan.android.walle (Walle channel reader): reads the
 * channel written into the installed APK's signing block (APK Signature Scheme v2 block, entry id
 * 0x71777777, a JSON object with a "channel" member).
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final String SIGNING_BLOCK_MAGIC = "APK Sig Block 42";

    /** The APK path last read and what it carried, so each request does not reread the file. */
    private static String sReadPath;
    private static String sReadChannel;

    private WalleChannelReader() {
    }

    /**
     * @return the channel the installed APK carries, or null when it carries none or can't be read
     */
    public static synchronized String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) {
            return null;
        }
        if (!path.equals(sReadPath)) {
            sReadChannel = readChannel(new File(path));
            sReadPath = path;
        }
        return sReadChannel;
    }

    static String readChannel(File apk) {
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            byte[] value = findSigningBlockEntry(file, CHANNEL_BLOCK_ID);
            if (value == null) {
                return null;
            }
            JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
            return json.has("channel") ? json.getString("channel") : null;
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The signing block sits just before the ZIP central directory: its last 24 bytes are its size
     * (uint64) and the magic text; before them come entries of (uint64 length, uint32 id, value).
     */
    private static byte[] findSigningBlockEntry(RandomAccessFile file, int wantedId) throws IOException {
        long centralDirOffset = centralDirectoryOffset(file);
        if (centralDirOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(file, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!SIGNING_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                || blockSize < 24 || blockSize + 8 > centralDirOffset) {
            return null;
        }
        // The block starts blockSize + 8 bytes before the central directory; its entries lie
        // between the leading size field and the footer.
        ByteBuffer entries = read(file, centralDirOffset - blockSize, (int) (blockSize - 24));
        while (entries.remaining() >= 12) {
            long length = entries.getLong();
            if (length < 4 || length > entries.remaining()) {
                return null;
            }
            int id = entries.getInt();
            byte[] value = new byte[(int) length - 4];
            entries.get(value);
            if (id == wantedId) {
                return value;
            }
        }
        return null;
    }

    /** Finds the end-of-central-directory record from the end (it may carry a comment) and reads the offset. */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long fileLength = file.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return -1;
        }
        int searchLength = (int) Math.min(fileLength, EOCD_MIN_SIZE + 0xFFFF);
        ByteBuffer tail = read(file, fileLength - searchLength, searchLength);
        for (int i = searchLength - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE
                    && (tail.getShort(i + 20) & 0xFFFF) == searchLength - EOCD_MIN_SIZE - i) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
