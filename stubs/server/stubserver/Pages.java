// Stand-in for the app's API server: the HTML pages WebActivity/GGDeActivity load and the images the data names.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

final class Pages {
    private Pages() {
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** The page for a path after "page/": 1 user agreement, 5 help centre, 8 points rules, notice/<id>, share; else null. */
    static String page(String type) {
        switch (type) {
            case "1":
                return html("用户协议", "<p>一、本平台为货主与司机提供货源发布、找车与交易撮合服务。</p>"
                        + "<p>二、货主应如实填写货物信息，对所发布信息的真实性负责。</p>"
                        + "<p>三、货主须通过身份认证后方可发货，账户资金与积分仅限本人使用。</p>"
                        + "<p>四、违反平台规则的账号，平台有权禁用。</p>");
            case "5":
                String tel = ApiServer.str(ApiServer.db.getAsJsonObject("sys").getAsJsonArray("pa_platform_tel").get(0).getAsJsonObject(), "value");
                return html("帮助中心", "<p><b>如何发货？</b>完成身份认证后，在首页点击“我要发货”，填写货物信息后发布。</p>"
                        + "<p><b>如何找车？</b>在“找车”页按出发地、目的地、车长和车型筛选车源，直接拨打司机电话。</p>"
                        + "<p><b>如何提现？</b>设置支付密码和提现账户后，在“我的账户”中申请提现。</p>"
                        + "<p>客服电话：" + tel + "</p>");
            case "8":
                return html("积分规则", "<p>1. 注册成功赠送积分；每完成一单发货可获得积分奖励。</p>"
                        + "<p>2. 邀请好友注册并完成认证可获得积分。</p>"
                        + "<p>3. 积分可在积分商城兑换商品，兑换时需验证支付密码，兑换成功后积分立即扣除。</p>");
            case "share":
                return html("注册邀请", "<p>下载货主端，注册即送积分。</p>");
            default:
                if (type.startsWith("notice/")) {
                    JsonObject n = ApiServer.find("notices", "id", type.substring(7));
                    if (n != null) return html(ApiServer.str(n, "title"), "<p>" + ApiServer.str(n, "create_time") + "</p><p>"
                            + ApiServer.str(n, "content") + "</p>");
                }
                return null;
        }
    }

    /** A 64x64 PNG of one colour taken from the name, so that different images differ. */
    static byte[] png(String name) {
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
