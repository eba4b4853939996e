/*
 * Holds process-wide frame data: twenty shape drawable ids, an outline polygon table, per-shape
 * center points, and the name of the last saved photo. getShapePolygons and getCenterPoints both
 * switch on an id from shapeDrawables and return the matching geometry, or null for any other id.
 * savedFileName is static shared state. SavePhotoTask sets it to the app name plus a timestamp
 * just before saving. ShareClickListener later rebuilds the saved file's path from it, so a share
 * finds the file only after a save in the same process.
 */
package spcm.playingcardphotoframes;

import android.app.Application;

public class PhotoFrameApp extends Application{

	/**
	 * Written by SavePhotoTask.saveImage on its background thread and read by ShareClickListener
	 * on the UI thread.
	 */
	public static String savedFileName = "";
	/**
	 * Position n holds big_shape_type1_(n+1), the same numbering getCenterPoints uses to pick
	 * centerPoints[n].
	 */
	public static final int[] shapeDrawables = new int[]{R.drawable.big_shape_type1_1,
						    R.drawable.big_shape_type1_2, R.drawable.big_shape_type1_3, R.drawable.big_shape_type1_4,
						    R.drawable.big_shape_type1_5,R.drawable.big_shape_type1_6, R.drawable.big_shape_type1_7,
						    R.drawable.big_shape_type1_8,  R.drawable.big_shape_type1_9,
						    R.drawable.big_shape_type1_10, R.drawable.big_shape_type1_11,
						    R.drawable.big_shape_type1_12, R.drawable.big_shape_type1_13,	 R.drawable.big_shape_type1_14,
						    R.drawable.big_shape_type1_15, R.drawable.big_shape_type1_16,
						    R.drawable.big_shape_type1_17,R.drawable.big_shape_type1_18, R.drawable.big_shape_type1_19,
						    R.drawable.big_shape_type1_20};	
	
	/**
	 * The texture menu's entries; image_text_4, last, is its colour item and never a texture.
	 */
	public static final int[] textures = {R.drawable.dummy_texture, R.drawable.texture_1, R.drawable.texture_2,
						    R.drawable.texture_3, R.drawable.image_text_4};

	public  static int[] dummyTextures = {R.drawable.dummy_texture,R.drawable.dummy_texture,R.drawable.dummy_texture};
	
	
	// only the first shape outline is defined; all shapes share it
	public static final float [][][][] shapePolygons = new float[20][][][];

	static {
		// One polygon of five points: four corners plus the first point repeated, which closes the
		// outline; for example, the top edge runs from (44,81) to (450,81).
		shapePolygons[0] = new float[][][]{{{44,81},{450,81},{444,740},{41,738},{44,81}}};
	}

	/**
	 * An instance field, unlike the static tables, so getCenterPoints needs a PhotoFrameApp
	 * object; each entry holds a single {x, y} point, (245,397) for all twenty shapes.
	 */
	public final float[][][] centerPoints = new float[][][]{
		{{245,397}},//1
		{{245,397}},//2
		{{245,397}},//3
		{{245,397}},//4
		{{245,397}},//5
		{{245,397}},//6
		{{245,397}},//7
		{{245,397}},//8
		{{245,397}},//9
		{{245,397}},//10
		{{245,397}},//11
		{{245,397}},//12
		{{245,397}},//13
		{{245,397}},//14
		{{245,397}},//15
		{{245,397}},//16
		{{245,397}},//17
		{{245,397}},//18
		{{245,397}},//19
		{{245,397}},//20
	};
		
	/**
	 * Case labels must be compile-time constants, so this switch relies on the R.drawable fields
	 * being final. Every listed id returns the same array object, so editing one returned polygon
	 * changes it for all shapes.
	 */
	public static float[][][] getShapePolygons(int shapeId)
	{	 
		switch (shapeId){
			case R.drawable.big_shape_type1_1:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_2:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_3:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_4:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_5:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_6:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_7:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_8:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_9:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_10:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_11:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_12:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_13:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_14:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_15:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_16:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_17:
				return shapePolygons[0];	
			case R.drawable.big_shape_type1_18:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_19:
				return shapePolygons[0];
			case R.drawable.big_shape_type1_20:
				return shapePolygons[0];
		}
		// Any id not listed ends here, so callers get null rather than an exception.
		return null;
	}
	/**
	 * Maps big_shape_type1_1 through _20 to centerPoints[0] through [19]; for example,
	 * big_shape_type1_3 returns centerPoints[2], the array {{245,397}}.
	 */
	public final float[][] getCenterPoints(int shapeId)
	{
		switch (shapeId){
		case R.drawable.big_shape_type1_1:
			return centerPoints[0];
		case R.drawable.big_shape_type1_2:
			return centerPoints[1];
		case R.drawable.big_shape_type1_3:
			return centerPoints[2];
		case R.drawable.big_shape_type1_4:
			return centerPoints[3];
		case R.drawable.big_shape_type1_5:
			return centerPoints[4];
		case R.drawable.big_shape_type1_6:
			return centerPoints[5];
		case R.drawable.big_shape_type1_7:
			return centerPoints[6];
		case R.drawable.big_shape_type1_8:
			return centerPoints[7];
		case R.drawable.big_shape_type1_9:
			return centerPoints[8];
		case R.drawable.big_shape_type1_10:
			return centerPoints[9];
		case R.drawable.big_shape_type1_11:
			return centerPoints[10];
		case R.drawable.big_shape_type1_12:
			return centerPoints[11];
		case R.drawable.big_shape_type1_13:
			return centerPoints[12];
		case R.drawable.big_shape_type1_14:
			return centerPoints[13];
		case R.drawable.big_shape_type1_15:
			return centerPoints[14];
		case R.drawable.big_shape_type1_16:
			return centerPoints[15];
		case R.drawable.big_shape_type1_17:
			return centerPoints[16];	
		case R.drawable.big_shape_type1_18:
			return centerPoints[17];
		case R.drawable.big_shape_type1_19:
			return centerPoints[18];
		case R.drawable.big_shape_type1_20:
			return centerPoints[19];
		}
		return null;
	}
	
}
