// Plain stand-in for the game's server (not the real one): the task tab's carousel banners, each
// with a link the app routes and a plain picture served over HTTP from 127.0.0.1.
package stubserver;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/**
 * The banners Game.Task.Carousel.List answers; banner N's picture is /banners/N.png, one solid
 * colour each so that they tell apart.
 */
final class TaskBanners {

    /** Text, the words lit up in it, the page it links to, the picture's colour. */
    static final Object[][] BANNERS = {
            {"Enter a friend's invite code for 100 coins", "100 coins", "sixgame://gotopage?pagename=acceptinvite", 0xE0524C},
            {"Invite friends and both get coins", "coins", "sixgame://gotopage?pagename=friendinvite", 0x3C8CE7},
    };

    private static HttpServer pictures;

    private TaskBanners() {
    }

    static NewProductTask.CarouselItem[] items() throws IOException {
        NewProductTask.CarouselItem[] items = new NewProductTask.CarouselItem[BANNERS.length];
        for (int i = 0; i < BANNERS.length; i++) {
            items[i] = new NewProductTask.CarouselItem();
            items[i].content = (String) BANNERS[i][0];
            items[i].highLightText = new String[]{(String) BANNERS[i][1]};
            items[i].redirectPage = (String) BANNERS[i][2];
            items[i].backgroundImg = pictureServer() + i + ".png";
        }
        return items;
    }

    /** Serves the pictures on a free port; returns their base url. */
    static synchronized String pictureServer() throws IOException {
        if (pictures == null) {
            pictures = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            pictures.createContext("/banners/", exchange -> {
                String name = exchange.getRequestURI().getPath().substring("/banners/".length());
                int index = -1;
                try {
                    index = Integer.parseInt(name.replace(".png", ""));
                } catch (NumberFormatException e) {
                    // not a banner
                }
                if (index < 0 || index >= BANNERS.length) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = picture((Integer) BANNERS[index][3]);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(body);
                }
            });
            pictures.start();
        }
        return "http://127.0.0.1:" + pictures.getAddress().getPort() + "/banners/";
    }

    /** A 640x200 PNG of one colour. */
    static byte[] picture(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(640, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
