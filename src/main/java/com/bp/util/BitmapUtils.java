/*
 * Static bitmap helpers with no shared state: matrix scaling, saving as JPEG, re-encoding until
 * the bytes fit a size cap, choosing a power-of-two sample size for decoding, and decoding from a
 * content Uri.
 */
package com.bp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	public static Bitmap scaleBitmap(Bitmap bitmap,int newWidth,int newHeight){
		if (bitmap == null) return null;
		int oldWidth = bitmap.getWidth();
		int oldHeight = bitmap.getHeight();
		Matrix m = new Matrix();
		// Each scale factor is target over source for its axis, e.g. 200x100 to 100x100 gives 0.5
		// and 1.0; the final true turns on filtering.
		m.postScale(1f * newWidth / oldWidth, 1f * newHeight/oldHeight);
		return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, m, true);
	}
	
	public static void saveBitmap(Bitmap bitmap,String bitName,String path) throws IOException{
		File dir = new File(path);
		if(!dir.exists()) dir.mkdir();
		// path and bitName are joined by plain concatenation, so path must end with a separator
		// for the file to land inside dir. mkdir creates only the last directory level.
		File file = new File(path + bitName);
		
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
	}
	
	public static Bitmap compressToSize(Bitmap bmp,long maxSize){
		// A cap of zero or less falls back to 100 KB, i.e. 102400 bytes.
		if(maxSize <= 0) maxSize = 100 * 1024;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		
		// Each pass lowers quality by 10 and re-encodes. The loop ends once the output fits or
		// quality reaches 0.
		while(baos.toByteArray().length > maxSize && quality > 0){
			quality -= 10;
			baos.reset();
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		
		return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
	}
	
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth,int reqHeight){
		final int h = options.outHeight, w = options.outWidth;
		int inSampleSize = 1;
		// When neither dimension exceeds the request, the sample size stays 1.
		if(h > reqHeight || w > reqWidth){
			final int halfH = h / 2, halfW = w / 2;
			// Doubles while both halves still meet the request. Example: a 4000x3000 image for
			// 1000x750 has halves 2000x1500, gives 2 and then 4, and stops because 1500/4 = 375 <
			// 750, so it returns 4.
			while(halfH / inSampleSize >= reqHeight && halfW / inSampleSize >= reqWidth){
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
	

	/**
	 * Returns null on any failure, for example a Uri that cannot be opened.
	 */
	public static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options opt){
		try{
		ParcelFileDescriptor parcelFileDescriptor =
				context.getContentResolver().openFileDescriptor(uri, "r");
		FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
		Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opt);
		parcelFileDescriptor.close();
		return image;
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

}
