/*
 * Converts Android Bitmaps into 1-bit-per-pixel BMP byte arrays and passes them to a native JBIG
 * codec, and turns codec output back into BMP bytes or Bitmaps. Each public compress method picks
 * one private packer. The packers differ only in row order (top-down or bottom-up) and in which
 * bit value marks bright pixels. Every packer prepends the same 62-byte header from
 * createBMPHeader, which is built with the little-endian write helpers at the end of the class.
 * The decompress methods return the native output either as raw BMP bytes or decoded through
 * BitmapFactory.
 */
package com.landicorp.android.mposcomm.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * JBIG压缩
 */
public class JBigUtil {

	public static final String DEBUG_TAG = "";

	static {
		// The native methods below bind to this library. It is loaded once, at class
		// initialization, so a missing library makes the first use of the class fail.
		System.loadLibrary("landijbig");
	}

	/**
	 * 压缩图片(正常BMP1格式)
	 * 
	 * @param bitmap
	 *            图片位图数据
	 * @return 压缩的数据,失败null
	 */
	public static byte[] JBIGCompress(Bitmap bitmap) {
		// Rows are stored top-down, bright pixels become bit 1, and row padding bits are 1.
		byte[] imageData = saveJBIGCompressBmpFormat(bitmap);
		return jbgCompress(imageData);
	}

	/**
	 * 压缩图片(反转颜色的BMP1格式)
	 * 
	 * @param bitmap
	 *            图片位图数据
	 * @return 压缩的数据,失败null
	 */
	public static byte[] JBIGCompressForPinter(Bitmap bitmap) {
		// 图片按照BMP格式反转颜色
		byte[] imageData = saveJBIGCompressBmpFormatReverse(bitmap);
		// Rows are stored top-down with inverted bits: dark pixels become 1, bright pixels 0, and
		// padding is 0.
		return jbgCompress(imageData);
	}

	/**
	 * 压缩图片(镜像BMP1格式)
	 * 
	 * @param bitmap
	 *            图片位图数据
	 * @return 压缩的数据,失败null
	 */
	public static byte[] JBIGCompressVerticalReverse(Bitmap bitmap) {
		// Rows are stored bottom-up, with the same bit polarity as JBIGCompress.
		byte[] imageData = saveJBIGCompressVerticalReverse(bitmap);
		return jbgCompress(imageData);
	}

	/**
	 * 解压缩JBIG数据(BMP1格式)
	 * 
	 * @param jBIGData
	 *            要解压缩的数据
	 * @return 解压缩之后的位图数据,失败null
	 */
	public static Bitmap JBIGDecompress(byte[] jBIGData) {
		byte[] bmpForamt = jbgDecompress(jBIGData);
		if (bmpForamt == null)
			return null;
		// BitmapFactory.decodeStream returns null if the native output cannot be decoded as an
		// image, so null is possible here as well.
		return BitmapFactory.decodeStream(new ByteArrayInputStream(bmpForamt));
	}

	/**
	 * 解压缩JBIG数据(镜像BMP1格式)
	 * 
	 * @param jBIGData
	 *            要解压缩的数据
	 * @return 解压缩之后的位图数据,失败null
	 */
	public static Bitmap JBIGDecompressReverse(byte[] jBIGData) {
		byte[] bmpForamt = jbgDecompressReverse(jBIGData);
		if (bmpForamt == null)
			return null;
		return BitmapFactory.decodeStream(new ByteArrayInputStream(bmpForamt));
	}

	/**
	 * 解压缩JBIG压缩
	 * 
	 * @param jBIGData
	 *            JBIG数据
	 * @return BMP1数据,失败null
	 */
	public static byte[] JBIGDecompressAsBMPFormat(byte[] jBIGData) {
		// No Bitmap decoding is done; the caller gets the native BMP bytes or null.
		byte[] bmpForamt = jbgDecompress(jBIGData);
		return bmpForamt;
	}

	/**
	 * 解压缩JBIG压缩
	 * 
	 * @param jBIGData
	 *            JBIG数据
	 * @return 镜像BMP1数据,失败null
	 */
	public static byte[] JBIGDecompressReverseAsBMPFormat(byte[] jBIGData) {
		byte[] bmpForamt = jbgDecompressReverse(jBIGData);
		return bmpForamt;
	}

	/**
	 * The compress methods pass a full BMP byte array here: the 62-byte header followed by the
	 * packed rows.
	 */
	private native static byte[] jbgCompress(byte[] data);

	private native static byte[] jbgDecompress(byte[] data);

	private native static byte[] jbgDecompressReverse(byte[] data);

	/**
	 * 创建BMP头信息
	 * 
	 * @return 头信息字节,失败null
	 */
	public static byte[] createBMPHeader(Bitmap bitmap) {
		byte[] bmpHeader = null;
		if (bitmap != null) {
			try {
				long bfSize = 0;
				long bfOffBits = 0;
				// 62 bytes: a 14-byte file header, a 40-byte info header, and two 4-byte
				// color-table entries.
				bfOffBits = 54 + 8; // 14+40+8
				// Each row is padded to a 32-bit boundary. For width 100 and height 50: (131/32)*4
				// = 16 bytes per row, 16*50 = 800 pixel bytes, so bfSize = 862.
				long biSizeMap = (bitmap.getWidth() + 31) / 32 * 4
						* bitmap.getHeight();
				bfSize = biSizeMap + bfOffBits;
				long byteOutNum = 0;
				// byteOutNum is the write offset. It reaches 54 after the two headers and 58 after
				// the one palette write, so bytes 58..61 stay zero.
				bmpHeader = new byte[(int) bfOffBits];

				// ----------位图文件头----以下14字节----------------------------------
				writeWord(bmpHeader, (int) byteOutNum, 0x4d42); // 魔术头，头两个字节,即字符'BM'
				byteOutNum += 2;
				writeDword(bmpHeader, (int) byteOutNum, bfSize);// 位图文件的大小
				byteOutNum += 4;
				writeWord(bmpHeader, (int) byteOutNum, 0); // 保留，必须设置为0
				byteOutNum += 2;
				writeWord(bmpHeader, (int) byteOutNum, 0); // 保留，必须设置为0
				byteOutNum += 2;
				writeDword(bmpHeader, (int) byteOutNum, bfOffBits);// 文件头的最后到图像数据位开始的偏移量
				byteOutNum += 4;

				// ---------图像描述头----以下40字节-------------------------------------
				long biWidth = bitmap.getWidth();
				// biHeight is written as a positive value, which in BMP marks bottom-up rows. The
				// top-down packers still use this same header.
				long biHeight = bitmap.getHeight();
				long biSizeImage = (bitmap.getWidth() + 31) / 32 * 4
						* bitmap.getHeight();

				long biSize = 40; // 此结构体的大小
				// The width field that follows is the padded width, not getWidth(). Width 100 is
				// written as 16*8 = 128, matching the stride the packers fill.
				writeDword(bmpHeader, (int) byteOutNum, biSize);
				byteOutNum += 4;
				// 图形的宽度，单位：像素
				writeLong(bmpHeader, (int) byteOutNum, (biWidth + 31) / 32 * 4
						* 8);
				byteOutNum += 4;
				// 图形的高度，单位：像素
				writeLong(bmpHeader, (int) byteOutNum, biHeight);
				byteOutNum += 4;
				// 目标设备的级别，必须为1
				writeWord(bmpHeader, (int) byteOutNum, 1);
				// The next field sets 1 bit per pixel, which is the layout every packer produces;
				// compression 0 follows.
				byteOutNum += 2;
				// 颜色位数，必须为1,4,8,16,24或32
				writeWord(bmpHeader, (int) byteOutNum, 1);
				byteOutNum += 2;
				// 位图类型，必须为0,1,2,3
				writeDword(bmpHeader, (int) byteOutNum, 0);
				byteOutNum += 4;
				// 此位图数据的大小
				writeDword(bmpHeader, (int) byteOutNum, biSizeImage);
				// 2834 pixels per meter is about 72 dots per inch (2834 / 39.37).
				byteOutNum += 4;
				// 目标设备的水平分辨率，单位是每米的象素个数
				writeLong(bmpHeader, (int) byteOutNum, 2834);
				byteOutNum += 4;
				// 目标设备的垂直分辨率，单位是每米的象素个数
				writeLong(bmpHeader, (int) byteOutNum, 2834);
				byteOutNum += 4;

				writeDword(bmpHeader, (int) byteOutNum, 0);// 位图实际用到的色彩数，如果是0的话，则是2^n
				byteOutNum += 4;
				writeDword(bmpHeader, (int) byteOutNum, 0);// 本位图中重要的色彩数，如果是0的话，则所有色彩都是重要的
				// Color-table entry 0 at offset 54 is written as bytes FF FF FF 00. Entry 1 at
				// offset 58 is never written and stays all zero.
				byteOutNum += 4;

				// ----------pColorTbl----------------------------------------
				writeDword(bmpHeader, (int) byteOutNum, 0xffffffL);
				byteOutNum += 4;

			} catch (IOException e) {
				// The write helpers only declare IOException. If it is raised, the caller gets
				// null instead of a partial header.
				bmpHeader = null;
			}
		}

		return bmpHeader;
	}

	/**
	 * Packs rows bottom-up with bit 1 for bright pixels and padding bits of 1, giving the same
	 * bytes as saveJBIGCompressVerticalReverse.
	 */
	private static byte[] saveBmpFormat(Bitmap bitmap) {
		if (bitmap != null) {
			byte[] bmpHeader = createBMPHeader(bitmap);

			byte[] imgByte = null;
			long biSizeMap = 0;

			// The stride matches createBMPHeader, so the pixel block lines up with the header's
			// biSizeImage and padded width.
			int byteNumPerRow = (bitmap.getWidth() + 31) / 32 * 4;
			biSizeMap = byteNumPerRow * bitmap.getHeight();
			imgByte = new byte[(int) biSizeMap];

			int tmpr = 0, tmpg = 0;
			int k = 0;

			Log.d(DEBUG_TAG, "" + bitmap.getWidth() + "" + bitmap.getHeight());
			Log.d(DEBUG_TAG,
					"修正后像素宽:" + byteNumPerRow * 8 + "修正后像素高:"
							+ bitmap.getHeight() + "" + imgByte.length);

			int c = 0;
			int r = 0;

			// Source row i is stored in slot p = height-1-i; in a height-50 image, row 0 lands in
			// the last 16-byte slot.
			for (int i = 0, p = bitmap.getHeight() - 1; i < bitmap.getHeight(); i++, p--) {
				c = 0;
				r = 0;
				for (int j = 0; j < bitmap.getWidth(); j++) {
					k = bitmap.getPixel(j, i); // 颜色按ARGB格式来存储
					int tmpB = Color.blue(k);
					tmpr = Color.red(k);
					tmpg = Color.green(k);

					// Luma weighting, e.g. pure red (255,0,0) gives 76.5 and mid-gray
					// (128,128,128) gives 128.
					double gray = 0.3 * tmpr + 0.59 * tmpg + 0.11 * tmpB;
					// The cast truncates before comparing, so 95.9 counts as dark. Mid-gray
					// becomes bit 1 and pure red becomes bit 0.
					if ((int) gray > 95) {
						// Shifting left and OR-ing in the new bit fills each byte most-significant
						// bit first. Only the low 8 bits are kept, so the sign extension of the
						// byte is harmless.
						imgByte[p * byteNumPerRow + c] = (byte) ((imgByte[p
								* byteNumPerRow + c] << 1 | 1) & 0xff);
					} else {
						imgByte[p * byteNumPerRow + c] = (byte) (imgByte[p
								* byteNumPerRow + c] << 1 & 0xff);
					}
					// r counts the bits already placed in byte c; after eight, packing moves to
					// the next byte.
					if (++r == 8) {
						c++;
						r = 0;
					}
				}
				// This pads the rest of the row to the stride. For width 10: byte 0 is full, byte
				// 1 holds 2 pixel bits and gets 6 padding bits, then bytes 2 and 3 are all
				// padding, ending at c = 4. For width 32 the loop does not run.
				while (c < byteNumPerRow) {
					imgByte[p * byteNumPerRow + c] = (byte) ((imgByte[p
							* byteNumPerRow + c] << 1 | 1) & 0xff);
					if (++r == 8) {
						c++;
						r = 0;
					}
				}
			}
			Log.i(DEBUG_TAG, "Width:" + byteNumPerRow * 8 + " Height:"
					+ bitmap.getHeight());

			// The output is the header followed directly by the pixel rows, matching bfOffBits =
			// 62.
			byte[] bmpByte = new byte[imgByte.length + bmpHeader.length];

			System.arraycopy(bmpHeader, 0, bmpByte, 0, bmpHeader.length);
			System.arraycopy(imgByte, 0, bmpByte, bmpHeader.length,
					imgByte.length);

			return bmpByte;
		}
		return null;
	}

	/**
	 * 修改图片颜色(BMP1格式)
	 */
	private static byte[] saveJBIGCompressBmpFormatReverse(Bitmap bitmap) {
		if (bitmap != null) {
			byte[] bmpHeader = createBMPHeader(bitmap);

			byte[] imgByte = null;
			long biSizeMap = 0;

			int byteNumPerRow = (bitmap.getWidth() + 31) / 32 * 4;
			biSizeMap = byteNumPerRow * bitmap.getHeight();
			imgByte = new byte[(int) biSizeMap];

			int tmpr = 0, tmpg = 0;
			int k = 0;

			Log.d(DEBUG_TAG, "" + bitmap.getWidth() + "" + bitmap.getHeight());
			Log.d(DEBUG_TAG,
					"修正后像素宽:" + byteNumPerRow * 8 + "修正后像素高:"
							+ bitmap.getHeight() + "" + imgByte.length);

			int c = 0;
			int r = 0;

			// p equals i, so rows are stored top-down even though the header height is positive.
			for (int i = 0, p = 0; i < bitmap.getHeight(); i++, p++) {
				c = 0;
				r = 0;
				for (int j = 0; j < bitmap.getWidth(); j++) {
					k = bitmap.getPixel(j, i); // 颜色按ARGB格式来存储
					int tmpB = Color.blue(k);
					tmpr = Color.red(k);
					tmpg = Color.green(k);

					double gray = 0.3 * tmpr + 0.59 * tmpg + 0.11 * tmpB;
					// The polarity is opposite to the other packers: bright pixels (truncated gray
					// above 95) shift in 0, darker ones 1.
					if ((int) gray > 95) {
						imgByte[p * byteNumPerRow + c] = (byte) (imgByte[p
								* byteNumPerRow + c] << 1 & 0xff);
					} else {
						imgByte[p * byteNumPerRow + c] = (byte) ((imgByte[p
								* byteNumPerRow + c] << 1 | 1) & 0xff);
					}
					if (++r == 8) {
						c++;
						r = 0;
					}
				}
				// Padding bits are 0 here, matching the inverted polarity, rather than 1.
				while (c < byteNumPerRow) {
					imgByte[p * byteNumPerRow + c] = (byte) (imgByte[p
							* byteNumPerRow + c] << 1 & 0xff);

					if (++r == 8) {
						c++;
						r = 0;
					}
				}
			}
			Log.i(DEBUG_TAG, "Width:" + byteNumPerRow * 8 + " Height:"
					+ bitmap.getHeight());

			byte[] bmpByte = new byte[imgByte.length + bmpHeader.length];

			System.arraycopy(bmpHeader, 0, bmpByte, 0, bmpHeader.length);
			System.arraycopy(imgByte, 0, bmpByte, bmpHeader.length,
					imgByte.length);

			return bmpByte;
		}
		return null;
	}

	/**
	 * 镜像图片(BMP1格式)
	 * 
	 * @param bitmap
	 *            图片位图数据
	 * @return BMP1数据,失败null
	 */
	private static byte[] saveJBIGCompressVerticalReverse(Bitmap bitmap) {
		if (bitmap != null) {
			byte[] bmpHeader = createBMPHeader(bitmap);

			byte[] imgByte = null;
			long biSizeMap = 0;

			int byteNumPerRow = (bitmap.getWidth() + 31) / 32 * 4;
			biSizeMap = byteNumPerRow * bitmap.getHeight();
			imgByte = new byte[(int) biSizeMap];

			int tmpr = 0, tmpg = 0;
			int k = 0;

			Log.d(DEBUG_TAG, "" + bitmap.getWidth() + "" + bitmap.getHeight());
			Log.d(DEBUG_TAG,
					"修正后像素宽:" + byteNumPerRow * 8 + "修正后像素高:"
							+ bitmap.getHeight() + "" + imgByte.length);

			int c = 0;
			int r = 0;

			// Rows are stored bottom-up: source row i goes to slot height-1-i.
			for (int i = 0, p = bitmap.getHeight() - 1; i < bitmap.getHeight(); i++, p--) {
				c = 0;
				r = 0;
				for (int j = 0; j < bitmap.getWidth(); j++) {
					k = bitmap.getPixel(j, i); // 颜色按ARGB格式来存储
					int tmpB = Color.blue(k);
					tmpr = Color.red(k);
					tmpg = Color.green(k);

					double gray = 0.3 * tmpr + 0.59 * tmpg + 0.11 * tmpB;
					if ((int) gray > 95) {
						imgByte[p * byteNumPerRow + c] = (byte) ((imgByte[p
								* byteNumPerRow + c] << 1 | 1) & 0xff);
					} else {
						imgByte[p * byteNumPerRow + c] = (byte) (imgByte[p
								* byteNumPerRow + c] << 1 & 0xff);
					}
					if (++r == 8) {
						c++;
						r = 0;
					}
				}
				while (c < byteNumPerRow) {
					imgByte[p * byteNumPerRow + c] = (byte) ((imgByte[p
							* byteNumPerRow + c] << 1 | 1) & 0xff);
					if (++r == 8) {
						c++;
						r = 0;
					}
				}
			}
			Log.i(DEBUG_TAG, "Width:" + byteNumPerRow * 8 + " Height:"
					+ bitmap.getHeight());

			byte[] bmpByte = new byte[imgByte.length + bmpHeader.length];

			System.arraycopy(bmpHeader, 0, bmpByte, 0, bmpHeader.length);
			System.arraycopy(imgByte, 0, bmpByte, bmpHeader.length,
					imgByte.length);

			return bmpByte;
		}
		return null;
	}

	/**
	 * 图片转换为自上而下存储的BMP1格式
	 */
	private static byte[] saveJBIGCompressBmpFormat(Bitmap bitmap) {
		if (bitmap != null) {
			byte[] bmpHeader = createBMPHeader(bitmap);

			byte[] imgByte = null;
			long biSizeMap = 0;

			int byteNumPerRow = (bitmap.getWidth() + 31) / 32 * 4;
			biSizeMap = byteNumPerRow * bitmap.getHeight();
			imgByte = new byte[(int) biSizeMap];

			int tmpr = 0, tmpg = 0;
			int k = 0;

			Log.d(DEBUG_TAG, "" + bitmap.getWidth() + "" + bitmap.getHeight());
			Log.d(DEBUG_TAG,
					"修正后像素宽:" + byteNumPerRow * 8 + "修正后像素高:"
							+ bitmap.getHeight() + "" + imgByte.length);

			int c = 0;
			int r = 0;

			// p equals i, giving top-down storage; the bit polarity and padding of 1 match
			// saveBmpFormat.
			for (int i = 0, p = 0; i < bitmap.getHeight(); i++, p++) {
				c = 0;
				r = 0;
				for (int j = 0; j < bitmap.getWidth(); j++) {
					k = bitmap.getPixel(j, i); // 颜色按ARGB格式来存储
					int tmpB = Color.blue(k);
					tmpr = Color.red(k);
					tmpg = Color.green(k);

					double gray = 0.3 * tmpr + 0.59 * tmpg + 0.11 * tmpB;
					if ((int) gray > 95) {
						imgByte[p * byteNumPerRow + c] = (byte) ((imgByte[p
								* byteNumPerRow + c] << 1 | 1) & 0xff);
					} else {
						imgByte[p * byteNumPerRow + c] = (byte) (imgByte[p
								* byteNumPerRow + c] << 1 & 0xff);
					}
					if (++r == 8) {
						c++;
						r = 0;
					}
				}
				while (c < byteNumPerRow) {
					imgByte[p * byteNumPerRow + c] = (byte) ((imgByte[p
							* byteNumPerRow + c] << 1 | 1) & 0xff);
					if (++r == 8) {
						c++;
						r = 0;
					}
				}
			}
			Log.i(DEBUG_TAG, "Width:" + byteNumPerRow * 8 + " Height:"
					+ bitmap.getHeight());

			byte[] bmpByte = new byte[imgByte.length + bmpHeader.length];

			System.arraycopy(bmpHeader, 0, bmpByte, 0, bmpHeader.length);
			System.arraycopy(imgByte, 0, bmpByte, bmpHeader.length,
					imgByte.length);

			return bmpByte;
		}
		return null;
	}

	// 以小端序写入2字节
	private static void writeWord(byte[] buf, int startPos, int i)
			throws IOException {
		// Low byte first: 0x4d42 is written as 0x42 0x4D, the ASCII bytes 'B','M'.
		byte[] b = new byte[] { (byte) (i & 0xff), (byte) (i >> 8 & 0xff) };
		System.arraycopy(b, 0, buf, startPos, b.length);
	}

	// 以小端序写入4字节
	private static void writeDword(byte[] buf, int startPos, long l)
			throws IOException {
		// Low byte first, keeping only the low 32 bits of l: bfSize 862 (0x35E) becomes 5E 03 00
		// 00.
		byte[] b = new byte[] { (byte) (l & 0xff), (byte) (l >> 8 & 0xff),
				(byte) (l >> 16 & 0xff), (byte) (l >> 24 & 0xff) };
		System.arraycopy(b, 0, buf, startPos, b.length);
	}

	// 以小端序写入4字节
	private static void writeLong(byte[] buf, int startPos, long l)
			throws IOException {
		// Produces the same four bytes as writeDword; it is used for the signed BMP fields (width,
		// height, resolution).
		byte[] b = new byte[] { (byte) (l & 0xff), (byte) (l >> 8 & 0xff),
				(byte) (l >> 16 & 0xff), (byte) (l >> 24 & 0xff) };
		System.arraycopy(b, 0, buf, startPos, b.length);
	}
}
