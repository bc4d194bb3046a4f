/*
 * Turns an image file path into JPEG bytes. The constructor decodes the file downsampled to about
 * maxSize per side, applies the EXIF rotation, compresses at quality 90 and passes the bytes to
 * onComplete before the constructor returns. Decoding opens the content stream three times: once
 * for bounds, once for pixels and once for EXIF tags. The two area-based scaling methods work on
 * an already decoded bitmap, and compressing does not call them.
 */
package com.quatador.kakutor.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

class ImageCompressor(filePath: String, private val context: Context, private val maxSize: Int = 1024, onComplete: (ByteArray) -> Unit) {
    /**
     * This is declared before init so that it is already set when init calls compressing. Property
     * initializers and init blocks run in source order, so moving this below init would leave path
     * null during compression.
     */
    private val path = filePath

    /**
     * onComplete runs synchronously on the constructing thread. A decode failure, such as a
     * missing file or content that is not an image, throws out of the constructor instead of
     * reaching the callback.
     */
    init {
        onComplete(compressing())
    }
    /**
     * Treats maxSize as a pixel-area budget, and the integer quotient of area by maxSize is the
     * squared shrink factor. For 2000x1000 and 1024, 2000000/1024 = 1953, so the ratio is about
     * 44.2 and the result is 45x23, about 1035 pixels. Any area under twice maxSize gives a
     * quotient of 1 or less and returns the same bitmap object.
     */
    private fun reduceBitmapSize(bitmap : Bitmap, maxSize: Int) : Bitmap {
        var ratioSquare: Double
        var bitmapHeight: Int
        var bitmapWidth: Int
        bitmapHeight = bitmap.height
        bitmapWidth = bitmap.width
        ratioSquare = (bitmapHeight * bitmapWidth / maxSize).toDouble()
        if (ratioSquare <= 1)
            return bitmap
        val ratio = Math.sqrt(ratioSquare)
        Log.d("mylog", "Ratio: $ratio")
        bitmapHeight = (bitmapHeight / ratio).roundToInt()
        bitmapWidth = (bitmapWidth / ratio).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true)
    }
    /**
     * Uses the same area-budget scaling as reduceBitmapSize. When no scaling is needed, the caller
     * gets back the very bitmap it passed in.
     */
    fun generateThumb(bitmap: Bitmap, maxSize: Int) : Bitmap {
        var ratioSquare: Double
        var bitmapHeight: Int
        var bitmapWidth: Int
        bitmapHeight = bitmap.height
        bitmapWidth = bitmap.width
        ratioSquare = (bitmapHeight * bitmapWidth / maxSize).toDouble()
        if (ratioSquare <= 1)
            return bitmap
        val ratio = Math.sqrt(ratioSquare)
        Log.d("mylog", "Ratio: $ratio")
        bitmapHeight = (bitmapHeight / ratio).roundToInt()
        bitmapWidth = (bitmapWidth / ratio).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true)
    }
    /**
     * The path becomes a file URI so that the content resolver can open it. The whole JPEG at
     * quality 90 is held in memory before it is returned.
     */
    private fun compressing(): ByteArray {
        val uri = Uri.parse("file://$path")
        val bitmap = handleSamplingAndRotationBitmap(context, uri)
        val byteStream = ByteArrayOutputStream()
        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, byteStream)
        return byteStream.toByteArray()
    }

    /**
     * Unlike reduceBitmapSize, maxSize here bounds each side, not the area.
     */
    fun handleSamplingAndRotationBitmap(context: Context, selectedImage: Uri?): Bitmap? {
        val maxHeight = maxSize
        val maxWidth = maxSize
        val options = BitmapFactory.Options()
        // This is a bounds-only decode: no pixels are allocated, and only outWidth and outHeight
        // are filled in options.
        options.inJustDecodeBounds = true
        var imageStream = context.contentResolver.openInputStream(selectedImage!!)
        BitmapFactory.decodeStream(imageStream, null, options)
        imageStream!!.close()

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The first stream was read and closed, so decoding the pixels needs a fresh one.
        imageStream = context.contentResolver.openInputStream(selectedImage)
        val img = BitmapFactory.decodeStream(imageStream, null, options)
        imageStream?.close()
        // img!! throws when the content cannot be decoded as a bitmap.
        return rotateImageIfRequired(context, img!!, selectedImage)
    }

    /**
     * Starts from the smaller of the two rounded side ratios, then raises it until the sampled
     * area is at most twice reqWidth*reqHeight. For 4000x3000 against 1024x1024, the ratios are 4
     * and 3, giving 3, and 12000000/9 is already under the 2097152 cap. For 8000x1000, the ratios
     * are 8 and 1, so it starts at 1 and the loop raises it to 2, where 8000000/4 fits.
     */
    private fun calculateInSampleSize(
            options: BitmapFactory.Options,
            reqWidth: Int,
            reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio

            // An image with an unusual aspect ratio may still have too many
            // pixels after this, so keep sampling down while the total pixel
            // count stays too large.
            val totalPixels = (width * height).toFloat()

            // Anything more than 2x the requested pixels we'll sample down further
            val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++
            }
        }
        return inSampleSize
    }

    /**
     * Reads the EXIF orientation from a third stream. Only the three pure rotations are applied.
     * Mirrored or transposed orientations, and a missing tag, return img untouched.
     */
    private fun rotateImageIfRequired(context: Context, img: Bitmap, selectedImage: Uri): Bitmap {
        val input = context.contentResolver.openInputStream(selectedImage)
        val ei: ExifInterface
        ei = ExifInterface(input!!)
        input.close()
        when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> return rotateImage(img, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> return rotateImage(img, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> return rotateImage(img, 270)
            else -> return img
        }
    }

    /**
     * Recycles the source, so callers must not touch img after this call. For 90 and 270 degrees,
     * the returned bitmap has its width and height swapped.
     */
    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    companion object {
        private const val TAG = "ImageCompressor"
    }
}
