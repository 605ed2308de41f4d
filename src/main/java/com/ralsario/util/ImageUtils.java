/*
 * Android bitmap helpers that decode a file at a reduced sample size, turn it by its EXIF rotation
 * and re-encode it as JPEG at a quality chosen by the calling activity. Other helpers convert
 * between Drawable, Bitmap, hex, Base64 and PNG byte forms, and cut a round avatar from a bitmap.
 * loadScaledBitmap chains readExifRotation, rotateBitmap and compressBitmap in that order. The
 * avatar URL and the blurred-background path share AppPrefs keys: setHeadImageUrl reads both
 * through getHeadImageUrl and getFastBlurImagePath before it stores the new URL.
 */
package com.ralsario.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.ralsario.activitys.DishesInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * 计算inSampleSize，用于压缩图片<br>
	 * 比较原始图片大小和当前屏幕大小，如果原始图片的长宽超过屏幕大小，则适当缩小原图片 <br>
	 * 先采取计算原始图片长、宽分别与屏幕大小的比例，然后选择较小比例进行压缩
	 * 
	 * @param options
	 * @param act
	 *            , 用于获取屏幕高度和宽度
	 * @return inSampleSize
	 */
	public static int computeSampleSize(BitmapFactory.Options options, final Activity act) {
		// Stays 1, meaning a full-size decode, when the image fits the screen on both axes.
		int inSampleSize = 1;
		final int height = options.outHeight;
		final int width = options.outWidth;


		// Example on a 1080x1920 screen: a 2160x3840 image gives ratios 2 and 2, so 2; a 1200x800
		// image gives a height ratio of round(0.42)=0 and a width ratio of 1, so the result is 0,
		// which BitmapFactory treats as 1.
		if (height > DeviceInfo.getActivityScreenHeight(act) || width > DeviceInfo.getActivityScreenWidth(act)) {

			final int heightRatio = Math.round((float) height
					/ (float) DeviceInfo.getActivityScreenHeight(act));
			final int widthRatio = Math.round((float) width / (float) DeviceInfo.getActivityScreenWidth(act));

			// Taking the smaller ratio keeps the decoded image at least screen-sized on the less
			// oversized axis.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	/**
	 * 获取图片被旋转的角度 <br>
	 * 有的图片转换成Bitmap时可能是逆时针旋转了一定角度的，需要顺时针转回原来角度
	 * 
	 * @param path
	 *            , 图片路径
	 */
	public static int readExifRotation(String path) {
		// Stays 0 for a normal, mirrored or transposed orientation, a missing tag, or an
		// unreadable file, because the IOException is printed and swallowed.
		int exifRotation = 0;
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				exifRotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				exifRotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				exifRotation = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return exifRotation;
	}

	/**
	 * 旋转图片到正常角度
	 * 
	 * @param degrees
	 *            , 图片被旋转的角度
	 * @param bitmap
	 * @return actuallyBitmap, 矫正后后的图片
	 */
	public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
		// Matrix类很好地解决了矩阵的映射运算，简单来说就是，平移、缩放和旋转。
		Matrix m = new Matrix();
		// 设置旋转角度
		m.postRotate(degrees);
		// Returns a new bitmap, whose width and height swap for 90 and 270 degrees; the source
		// bitmap is not recycled here.
		Bitmap actuallyBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		return actuallyBitmap;
	}

	/**
	 * 压缩图片 <br>
	 * 质量压缩
	 * 
	 * @param image Bitmap类型的图片
	 * @param percentage 压缩的百分比
	 */
	public static Bitmap compressBitmap(Bitmap image, int percentage) {
		// A null input gives a null result.
		Bitmap newImage = null;
		if (image != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 按percentage的质量压缩，压缩后的数据存放到baos中
			image.compress(Bitmap.CompressFormat.JPEG, percentage, baos);
			// The round trip through JPEG bytes is what applies the quality loss, and any
			// transparency is lost because JPEG has no alpha.
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
			// 将字节换成数组输入流，数据从baos中获取
			newImage = BitmapFactory.decodeStream(isBm, null, null);
			try {
				if (baos != null)
					baos.close();
				if (isBm != null)
					isBm.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return newImage;
	}

	/**
	 * Drawable类型图片转化为Bitmap类型
	 * 
	 * @param drawable 需要转化的drawable
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Uses the drawable's intrinsic size, so a drawable with no intrinsic size (reported as
		// -1) makes createBitmap throw; opaque drawables get RGB_565 at half the memory, the
		// others ARGB_8888 to keep alpha.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		// 创建画布
		Canvas canvas = new Canvas(bitmap);
		// 设置画笔显示区域
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// 执行画笔绘制
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 加载并缩放图片 <br>
	 * 缩放的标准为480x800，并按照图片的旋转角度矫正，再进行质量压缩
	 * 
	 * @param imagePath, 需要加载的图片的路径
	 * @return Bitmap对象； 如果路径为空或者没有找到图片文件，那么将返回 <code>null</code>
	 */
	public static Bitmap loadScaledBitmap(String imagePath, Activity activity) {
		// An empty or null path returns null before any file access.
		Bitmap retBmp = null; // 为实际压缩图片
		if (TextUtils.isEmpty(imagePath))
			return retBmp;

		//读取图像尺寸
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels; for a
		// missing or undecodable file they come back as -1, the factor stays 1, and the full
		// decode below returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		int inSampleSize = 1;
		final float maxWidth = 480;
		final float maxHeight = 800;
		// The factor is truncated. For example, 3000x2000 gives 3000/480 = 6, and 1500x4000 gives
		// 4000/800 = 5. Square images are sampled by width.
		if (outWidth >= outHeight && outWidth > maxWidth) {
			inSampleSize = (int) (options.outWidth / maxWidth);// 以宽度为基准
		} else if (outWidth < outHeight && outHeight > maxHeight) {
			inSampleSize = (int) (options.outHeight / maxHeight);// 以高度为基准
		}

		// Both branches above divide a side larger than its limit, so the truncated factor is at
		// least 1.
		if (inSampleSize > 0) {
			options.inSampleSize = inSampleSize;
		} else {
			options.inSampleSize = 1;
		}
		//读取图像数据
		options.inJustDecodeBounds = false;

		// The EXIF tag is read from the file, so rotation is applied after the sampled decode.
		int orientation = ImageUtils.readExifRotation(imagePath);
		if (orientation > 0) {
			retBmp = BitmapFactory.decodeFile(imagePath, options);
			if (retBmp != null)
				retBmp = rotateBitmap(orientation, retBmp);
		} else {
			retBmp = BitmapFactory.decodeFile(imagePath, options);
		}

		// Quality is picked by exact class name: 85 for DishesInfo and 60 for any other activity,
		// including subclasses of DishesInfo.
		if (retBmp == null) {
			return null;
		} else if (TextUtils.equals(activity.getClass().getName(),DishesInfo.class.getName())) {
			return compressBitmap(retBmp, 85);
		} else {
			return compressBitmap(retBmp, 60);
		}

	}

	/**
	 * 获取头像控件中头像图片的URL
	 */
	public static String getHeadImageUrl() {
		// Builds a URL from the profile avatar only when the stored URL is empty and an avatar
		// exists; otherwise returns the stored value, which may be empty.
		if (TextUtils.isEmpty(AppPrefs.getPrefString("headImageURL"))
				&& !TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Avatar)) {
			return AppUtils.getPublicAllocation().ImageUrl + AppUtils.getProfile().PersonalInformation.Avatar;
		} else {
			return AppPrefs.getPrefString("headImageURL");
		}
	}

	/**
	 * ui图片转成字符串
	 * 
	 * @param bm
	 * @return
	 */
	public static String bitmapToHexString(Bitmap bm) {
		// JPEG at quality 80, then two hex characters per byte, so the string is twice the length
		// of the compressed data.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		return bytesToHexString(baos.toByteArray());
	}

	public static String imageViewToHexString(ImageView iv) {
		// The view must hold a BitmapDrawable, otherwise the cast throws.
		Bitmap bm = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		return bitmapToHexString(bm);
	}

	/**
	 * 字节数组转十六进制字符串
	 * 
	 * @param bytes
	 * @return
	 */
	public static String bytesToHexString(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF maps the signed byte to 0..255, so -1 becomes "ff" rather than
			// "ffffffff"; single-digit values get a leading zero, so 10 becomes "0a".
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				sb.append("0" + hex);
			} else {
				sb.append(hex);
			}
		}
		return sb.toString();
	}

	/**
	 * 保存图片至File文件中
	 * 
	 * @param bmp
	 *            图片
	 * @param path
	 *            保存路径
	 */
	public static void saveBitmap(Bitmap bmp, String path) {
		try {
			// Only AppConstants.tempDirPath is created, not the parent of path, so the write works
			// only when path's own folder exists; any failure is printed and swallowed, so the
			// caller cannot tell whether it saved.
			File dirPath = new File(AppConstants.tempDirPath);
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}
			// Append false overwrites an existing file; the finally block closes the stream even
			// if compress or flush throws.
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path, false));
			try {
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 圆形图片
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap makeRoundedCorner(Bitmap bitmap) {
		// Cuts a square of side equal to the shorter edge, taken from the top of a portrait image
		// and from the centre of a landscape one. Example 200x300: the source is (0,0,200,200),
		// the radius is 95, and the mask is (15,15,180,180). Example 300x200: the source is
		// (50,0,250,200).
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int diameter = width;
		int border = 5;

		float left = 0;
		float right = width;
		float top = 0;
		float bottom = height;
		float roundPx = height / 2;

		if (width <= height) {

			diameter = width;
			roundPx = width / 2 - border;
			left = 0;
			right = width;
			top = 0;
			bottom = width;
		} else {

			diameter = height;
			roundPx = height / 2 - border;
			left = (width - height) / 2;
			right = width - left;
			top = 0;
			bottom = height;
			// Makes the output square, since it is created as width by diameter.
			width = height;
		}

		Bitmap output = Bitmap.createBitmap(width, diameter, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect(0, 0, diameter, diameter);
		final RectF rectF = new RectF(dst.left + border * 3, dst.top + border * 3, dst.right - border * 4, dst.bottom
				- border * 4);

		paint.setAntiAlias(true);

		// The mask must be drawn first: with SRC_IN, the bitmap keeps only the pixels where the
		// rounded rectangle was painted, and the rest stays transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * 字节数组转化为drawable
	 * 
	 * @param bytes
	 */
	public static Drawable bytesToDrawable(byte[] bytes) {
		ByteArrayInputStream isBm = new ByteArrayInputStream(bytes);
		Drawable drawable = Drawable.createFromStream(isBm, null);
		return drawable;
	}

	/**
	 * 设置毛玻璃背景
	 * 
	 * @param fastBlurImagePath
	 *            毛玻璃背景图片的路径
	 */
	public static void setFastBlurImagePath(String fastBlurImagePath) {
		// An empty string clears the path; setHeadImageUrl stores it this way after deleting the
		// file.
		AppPrefs.setPrefString("fastBlurImagePath", fastBlurImagePath);
	}

	/**
	 * 获取毛玻璃背景图片的路径
	 */
	public static String getFastBlurImagePath() {
		return AppPrefs.getPrefString("fastBlurImagePath");
	}

	public static String drawableToBase64(Drawable drawable) {
		String base64 = null;
		if (drawable != null) {
			Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
			// 创建画布
			Canvas canvas = new Canvas(bitmap);
			// 设置画笔显示区域
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// 执行画笔绘制
			drawable.draw(canvas);
			
			// Four bytes per pixel is only the starting buffer capacity; PNG at quality 100 is
			// lossless and keeps alpha.
			int size = bitmap.getWidth() * bitmap.getHeight() * 4;
			ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] imgBytes = baos.toByteArray();
			// DEFAULT inserts line breaks every 76 characters, which base64ToDrawable accepts back
			// when it decodes with the same flag.
			base64 = Base64.encodeToString(imgBytes, Base64.DEFAULT);
		}
		return base64;
	}

	public static Drawable base64ToDrawable(String base64) {
		Drawable drawable = null;
		byte[] imgBytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
		if (imgBytes != null) {
			// If the bytes are not an image, decodeByteArray returns null and the drawable wraps a
			// null bitmap.
			Bitmap bitmap=BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
			drawable=new BitmapDrawable(bitmap);
		}
		return drawable;
	}
	
	/**
	 * bitmap转换图片编码
	 * @param bitmap
	 * @return
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	/**
	 * 设置头像控件中头像图片的URL
	 * 
	 * @param headerImagePath
	 *            头像控件中头像图片的URL
	 */
	public static void setHeadImageUrl(String headerImagePath) {

		// A null or empty path stores an empty URL, after which getHeadImageUrl falls back to the
		// profile avatar.
		String headUrl = "";

		if (!TextUtils.isEmpty(headerImagePath))
			headUrl = AppUtils.getPublicAllocation().ImageUrl + headerImagePath;
		// The blurred background is deleted when the new URL differs from the current one, or when
		// both the new path and the profile avatar are empty; setting the same URL again keeps it.
		if (!TextUtils.equals(headUrl, ImageUtils.getHeadImageUrl())
				|| (TextUtils.isEmpty(headerImagePath) && TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Avatar))) {
			// 如果头像图片没有改变过，就不删除毛玻璃的背景
			if (!TextUtils.isEmpty(ImageUtils.getFastBlurImagePath())) {
				File fastBlureImage = new File(ImageUtils.getFastBlurImagePath());
				fastBlureImage.delete();//删除旧的头像毛玻璃背景
				ImageUtils.setFastBlurImagePath("");
			}
		}
		// Written only after the comparison, because getHeadImageUrl reads this same key.
		AppPrefs.setPrefString("headImageURL", headUrl);
	}

	public static String getFullImageUrl(String imgPath) {
		String ret = imgPath;
		if(TextUtils.isEmpty(imgPath)){
			ret = null;
		} else if (!imgPath.startsWith("http:") & !imgPath.startsWith("https:")) {
			ret = AppUtils.getPublicAllocation().ImageUrl + imgPath;
		}
		return ret;
	}
	
}
