package com.misalix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in server (test side only): the Aliyun services. The STS token for OSS (the credentials
 * it issues are the only ones OSS uploads are accepted with); OSS objects, which the app's OSS
 * SDK sends here through ServerSettings.aliyunRoute as aliyun/HOST/KEY (PUT stores, GET returns,
 * DELETE removes, GET of a bucket lists); bank-card OCR of the Aliyun API market
 * (aliyun/market/...); address purification (aliyun/address-purification...); and the server's
 * ID-card OCR. "Recognising" a card here means reading the QR code or barcode printed on the
 * picture (a test prints the card or ID number there): a picture without one is not a card,
 * which the market answers with HTTP 463.
 */
final class AliyunHandlers {

    static final String ROUTE_PREFIX = "aliyun/";
    static final String MARKET_PREFIX = "aliyun/market/";
    static final String ADDRESS_HOST = "address-purification.cn-hangzhou.aliyuncs.com";

    private AliyunHandlers() {
    }

    static void register(Dispatcher d) {
        d.get("api-supp/aliyun/stsToken/{resourceType}", AliyunHandlers::stsToken);
        d.get("api-supp/supp/ocrIdCard", c -> {
            c.user();
            String id = readCode(objectAt(c, c.str("fileUrl")));
            boolean ok = id != null && id.matches("\\d{17}[0-9Xx]");
            return Reply.ok(J.o("success", String.valueOf(ok), "idNo", ok ? id : ""));
        });
        d.get("api-supp/supp/ocrIdCardReverse", c -> {
            c.user();
            byte[] img = objectAt(c, c.str("fileUrl"));
            return Reply.ok(J.o("success", String.valueOf(img != null && image(img) != null)));
        });
        d.prefix(MARKET_PREFIX, AliyunHandlers::market);
        d.prefix(ROUTE_PREFIX, AliyunHandlers::routed);
    }

    // ---------------------------------------------------------------- STS and OSS

    static Object stsToken(Call c) {
        JsonObject u = c.user();
        String id = "STS.stand-in." + Crypto.randomHex(6);
        String secret = Crypto.randomHex(16);
        String token = Crypto.randomHex(24);
        c.state.memo.put("sts:" + id, token);
        c.state.memo.put("stsUser:" + id, J.l(u, "id"));
        return Reply.ok(J.o("data", J.o("accessKeyId", id, "accessKeySecret", secret, "securityToken", token,
                "expiration", "3600"), "resourceType", c.str("resourceType")));
    }

    /** An OSS request with a token this server issued: "Authorization: OSS id:signature" plus the security token. */
    static String ossCaller(Call c) {
        String auth = c.header("Authorization");
        if (!auth.startsWith("OSS ") || !auth.contains(":")) {
            return null;
        }
        String id = auth.substring(4, auth.indexOf(':'));
        Object token = c.state.memo.get("sts:" + id);
        // Only the security token is matched to the key id; the signature after the colon is never
        // checked, unlike OSS, which rejects a request whose signature does not match the key's
        // secret.
        return token != null && token.equals(c.header("x-oss-security-token")) ? id : null;
    }

    static Reply ossError(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + Crypto.randomHex(12) + "</RequestId><HostId>stand-in</HostId></Error>";
        return Reply.raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** aliyun/HOST/PATH: the address purification host, or an OSS bucket host. */
    static Object routed(Call c) throws IOException {
        String rest = c.path.substring(ROUTE_PREFIX.length());
        int slash = rest.indexOf('/');
        String host = slash < 0 ? rest : rest.substring(0, slash);
        String key = slash < 0 ? "" : rest.substring(slash + 1);
        if (host.equals(ADDRESS_HOST)) {
            return address(c);
        }
        String bucket = host.contains(".oss-") ? host.substring(0, host.indexOf(".oss-")) : host;
        if (ossCaller(c) == null) {
            return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        String name = bucket + "/" + key;
        switch (c.method) {
            case "PUT": {
                if (key.isEmpty()) {
                    return ossError(400, "InvalidObjectName", "The object name is empty.");
                }
                c.state.objects.put(name, c.bodyBytes);
                Reply r = Reply.raw(200, "application/xml", new byte[0]);
                return withEtag(r, c.bodyBytes);
            }
            case "GET":
            case "HEAD": {
                if (key.isEmpty()) {
                    return list(c, bucket);
                }
                byte[] b = c.state.objects.get(name);
                return b == null ? ossError(404, "NoSuchKey", "The specified key does not exist.")
                        : Reply.raw(200, "application/octet-stream", b);
            }
            case "DELETE":
                c.state.objects.remove(name);
                return Reply.raw(204, "application/xml", new byte[0]);
            default:
                return ossError(405, "MethodNotAllowed", "The specified method is not allowed.");
        }
    }

    static Reply withEtag(Reply r, byte[] body) {
        return r.header("ETag", "\"" + Crypto.md5(body).toUpperCase() + "\"")
                .header("x-oss-request-id", Crypto.randomHex(12));
    }

    static Object list(Call c, String bucket) {
        // Only the prefix parameter is read; max-keys, marker and delimiter are ignored, and every
        // matching object is listed with IsTruncated false, unlike OSS, which returns at most
        // max-keys entries and marks the rest as truncated.
        String prefix = c.query.getOrDefault("prefix", "");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult><Name>")
                .append(bucket).append("</Name><Prefix>").append(prefix).append("</Prefix><MaxKeys>100</MaxKeys>")
                .append("<Marker></Marker><IsTruncated>false</IsTruncated>");
        for (Map.Entry<String, byte[]> e : c.state.objects.entrySet()) {
            if (e.getKey().startsWith(bucket + "/" + prefix)) {
                // LastModified is the time of the listing, not the time the object was stored as
                // OSS reports it.
                xml.append("<Contents><Key>").append(e.getKey().substring(bucket.length() + 1)).append("</Key><LastModified>")
                        .append(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now())).append("</LastModified><Type>Normal</Type>")
                        .append("<StorageClass>Standard</StorageClass><Size>")
                        .append(e.getValue().length).append("</Size><ETag>\"").append(Crypto.md5(e.getValue()).toUpperCase()).append("\"</ETag></Contents>");
            }
        }
        xml.append("</ListBucketResult>");
        return Reply.raw(200, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The stored object a URL the app made points at (any host, matched by its key). */
    static byte[] objectAt(Call c, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String path = url.replaceFirst("^[a-z]+://[^/]+/", "");
        for (Map.Entry<String, byte[]> e : c.state.objects.entrySet()) {
            if (e.getKey().endsWith("/" + path) || e.getKey().equals(path)) {
                return e.getValue();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- OCR

    static BufferedImage image(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** The text of the QR code or barcode on the picture, or null. */
    static String readCode(byte[] bytes) {
        BufferedImage img = image(bytes);
        if (img == null) {
            return null;
        }
        int w = img.getWidth();
        int h = img.getHeight();
        int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** Bank name by the card number's leading digits (issuer prefixes in the data's banks). */
    static String bankOf(Call c, String cardNo) {
        for (JsonObject b : c.state.rows("banks")) {
            for (String prefix : J.strs(J.arr(b, "bins"))) {
                if (cardNo.startsWith(prefix)) {
                    return J.s(b, "name");
                }
            }
        }
        return "";
    }

    static Object market(Call c) {
        String rest = c.path.substring(MARKET_PREFIX.length());
        // Only the "APPCODE " prefix is checked and the code after it is accepted as is, unlike
        // the API market, which rejects an AppCode it does not know.
        if (!c.header("Authorization").startsWith("APPCODE ")) {
            return Reply.json(401, J.o("error", "Unauthorized", "message", "Invalid AppCode"));
        }
        if (!rest.equals("rest/160601/ocr/ocr_bank_card.json")) {
            return Reply.json(404, J.o("error", "NotFound", "message", rest));
        }
        String b64 = c.str("image");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            bytes = null;
        }
        if (bytes == null || image(bytes) == null) {
            return Reply.json(400, J.o("error", "InvalidImage", "message", "image decode failed"));
        }
        String code = readCode(bytes);
        String card = code == null ? "" : code.replaceAll("\\s", "");
        if (!card.matches("\\d{12,19}")) {
            return Reply.json(463, J.o("error", "NotBankCard", "message", "The input image is not a bank card"));
        }
        return J.o("success", true, "card_num", card, "bank_name", bankOf(c, card), "request_id", Crypto.randomHex(8));
    }

    // ---------------------------------------------------------------- address purification

    static Object address(Call c) {
        String text = c.str("Text");
        // Only the AccessKeyId parameter is examined; the request signature is not verified,
        // unlike the Aliyun API, which rejects unsigned or wrongly signed calls.
        if (!"YOUR_ACCESS_KEY_ID".equals(c.str("AccessKeyId")) && c.str("AccessKeyId").isEmpty()) {
            return Reply.json(400, J.o("Code", "MissingAccessKeyId"));
        }
        String action = c.str("Action");
        JsonObject data = new JsonObject();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("1\\d{10}").matcher(text.replace(" ", ""));
        String phone = m.find() ? m.group() : "";
        JsonObject county = null;
        for (JsonObject r : c.state.rows("regions", x -> "3".equals(J.s(x, "type")))) {
            if (text.contains(J.s(r, "name"))) {
                county = r;
            }
        }
        switch (action) {
            case "ExtractPhone":
                data.add("phone_extract", phone.isEmpty() ? new JsonArray() : J.a(J.o("word", phone)));
                break;
            case "ExtractName": {
                JsonArray names = new JsonArray();
                for (String p : text.replace(phone, " ").split("[\\s,，]+")) {
                    if (!p.isEmpty() && p.length() <= 4 && !p.matches(".*\\d.*")) {
                        names.add(J.o("word", p));
                        break;
                    }
                }
                data.add("person_extract", names);
                break;
            }
            case "ExtractAddress": {
                String addr = county == null ? "" : text.substring(text.indexOf(J.s(county, "name"))).replace(phone, "").trim()
                        .split("[\\s,，]+")[0];
                data.add("location_extract", addr.isEmpty() ? new JsonArray() : J.a(J.o("word", addr)));
                break;
            }
            case "GetAddressDivisionCode":
                if (county != null) {
                    long[] chain = LoginHandlers.regionChain(c, J.l(county, "id"));
                    data.add("division_info", J.o("divcode", J.s(county, "id"), "division_name",
                            LoginHandlers.regionName(c, chain[0]) + LoginHandlers.regionName(c, chain[1]) + J.s(county, "name")));
                }
                break;
            default:
                return Reply.json(400, J.o("Code", "InvalidAction", "Message", action));
        }
        return J.o("Data", J.GSON.toJson(data), "RequestId", Crypto.randomHex(8));
    }
}
