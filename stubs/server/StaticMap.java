/*
 * Stand-in for the static map image service that the order status page shows around the courier
 * (staticimage?center=lon,lat&width=..&height=..&zoom=..): there are no map tiles here, so it
 * draws a plain placeholder of the asked size with a marker at the centre.
 */
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

final class StaticMap {

	private StaticMap() {
	}

	static byte[] png(Map<String, String> query) throws IOException {
		int width = size(query.get("width"));
		int height = size(query.get("height"));
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xEEEEEE));
		g.fillRect(0, 0, width, height);
		g.setColor(new Color(0xE84C3D));
		int r = Math.max(2, Math.min(width, height) / 10);
		g.fillOval(width / 2 - r, height / 2 - r, 2 * r, 2 * r);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static int size(String value) {
		try {
			return Math.max(1, Math.min(1024, Integer.parseInt(value)));
		} catch (NumberFormatException e) {
			return 256;
		}
	}
}
