package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in server path for the pictures push messages point at: a PNG of the width and height the
 * query asks for (w, h; 64 x 32 without them), drawn in two colours.
 */
final class NotificationRoutes {

    private NotificationRoutes() {
    }

    static void register(StandInServer server) {
        server.on("images/notification.png", req -> {
            int width = req.param("w").isEmpty() ? 64 : Integer.parseInt(req.param("w"));
            int height = req.param("h").isEmpty() ? 32 : Integer.parseInt(req.param("h"));
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    image.setRGB(x, y, x < width / 2 ? 0xD4AF37 : 0xC0C0C0);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
    }
}
