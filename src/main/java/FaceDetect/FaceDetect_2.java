package FaceDetect;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PImage;

public class FaceDetect_2 implements PConstants
{

	private PApplet parent;
	private PImage img;
	public String sketchPath;

	private int imgWidth;
	private int imgHeight;

	static
	{
		// The library loads when the class is first initialised, so a missing native library fails
		// before any instance exists.
		System.loadLibrary("FaceDetect");
	}

	public FaceDetect_2(PApplet _parent)
	{
		parent = _parent;
	}

	// Native method declarations
	native void native_start(String fname, int w, int h, int s); // initial
																	// method

	native int[] native_face(int[] pixels); // native method takes array of
											// pixel values

	native int[] native_detect(int[] pixels); // native method takes array of
												// pixel values

	// call this after creating an instance
	// pass in the calibration file, the image width, height and a filtersize
	public void start(String fname, int w, int h, int filtersize)
	{

		System.out.println("FaceDetect 0.9");
		// detect(PImage) copies into img and scales by these sizes, so calling it before start()
		// throws a NullPointerException.
		imgWidth = w; // set the class attribute for the image width
		imgHeight = h; // image height
		String dataPath = parent.dataPath(fname); // resolve the calibration
		// file inside the sketch's data folder
		img = parent.createImage(w, h, ARGB); // create our image object
		native_start(dataPath, w, h, filtersize); // passes the filename of the
													// calibration
		// passes the image width, height and
		// a filtersize int to native_start
	}

	// pass the detect method an image object
	// you must have already called start()
	public int[][] detect(PImage p3)
	{

		// copy the source image to our image object
		img.copy(p3, 0, 0, imgWidth, imgHeight, 0, 0, img.width, img.height);
		img.updatePixels(); // make sure all the pixel info is updated

		// pass the int array from the pixels of our image object
		// to native_detect()
		// which will return the results of the detection as an int array
		int[] dataArray = native_detect(img.pixels);

		// Each group of three values becomes one row. A trailing value or two that do not fill a
		// group are dropped: 7 values give 2 rows and the seventh is ignored. An empty result
		// gives a zero-length array.
		int[][] faces = new int[dataArray.length / 3][3]; // allocates a 2D
																// array with
																// dim
																// length/3 of
		// incoming int array, and 3

		for (int i = 0; i < dataArray.length / 3; i++)
		{
			faces[i][0] = dataArray[i * 3];
			faces[i][1] = dataArray[i * 3 + 1];
			faces[i][2] = dataArray[i * 3 + 2];
		}

		return faces;
	}

	// takes pixel data and returns the detection results grouped in threes
	public int[][] detect(int pixels[])
	{
		// This overload skips the copy, so the native side gets the caller's array unchanged.
		int[] dataArray = native_detect(pixels);

		int[][] faces = new int[dataArray.length / 3][3]; // allocates a 2D
																// array with
																// dim
																// length/3 of
		// incoming int array, and 3

		for (int i = 0; i < dataArray.length / 3; i++)
		{
			faces[i][0] = dataArray[i * 3];
			faces[i][1] = dataArray[i * 3 + 1];
			faces[i][2] = dataArray[i * 3 + 2];
		}

		return faces;
	}
}
