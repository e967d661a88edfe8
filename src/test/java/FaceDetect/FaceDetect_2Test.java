/*
 * JUnit tests for FaceDetect_2 against a system-installed OpenCV cascade and sample photo: each
 * test builds a detector sized to the photo through start, then checks how many rows detect
 * returns and, for the one face, its x, y and size within 5 pixels.
 */
package FaceDetect;

import static org.junit.Assert.*;

import org.junit.Test;

import processing.core.PApplet;
import processing.core.PImage;

public class FaceDetect_2Test
{

	static final String CASCADE = "/usr/share/opencv4/haarcascades/haarcascade_frontalface_alt.xml";
	static final String PHOTO = "/usr/share/doc/opencv-doc/examples/data/messi5.jpg";

	PApplet sketch = new PApplet();
	PImage photo;

	// started on the size of PHOTO, which holds one face of size 41
	FaceDetect_2 start(String fname, int filtersize)
	{
		sketch.sketchPath();
		photo = sketch.loadImage(PHOTO);
		FaceDetect_2 face = new FaceDetect_2(sketch);
		face.start(fname, photo.width, photo.height, filtersize);
		return face;
	}

	@Test
	public void findsTheFaceInAPhoto()
	{
		FaceDetect_2 face = start(CASCADE, 30);
		int[][] rows = face.detect(photo);
		assertEquals(1, rows.length);
		assertEquals(225, rows[0][0], 5);
		assertEquals(92, rows[0][1], 5);
		assertEquals(41, rows[0][2], 5);
		photo.loadPixels();
		// loadPixels fills photo.pixels first, so detection on the raw pixel array must give the
		// same rows as on the PImage.
		assertArrayEquals(rows, face.detect(photo.pixels));
	}

	@Test
	public void blankImageOrSmallFaceGivesNoRows()
	{
		FaceDetect_2 face = start(CASCADE, 30);
		assertEquals(0, face.detect(new PImage(photo.width, photo.height)).length);
		// A filter size of 50 exceeds the 41-pixel face, so nothing is found.
		assertEquals(0, start(CASCADE, 50).detect(photo).length);
	}

	@Test
	public void unloadableCalibrationFileFindsNoFaces()
	{
		assertEquals(0, start("no-such-cascade.xml", 30).detect(photo).length);
		assertEquals(0, start(PHOTO, 30).detect(photo).length);
	}

	@Test(expected = NullPointerException.class)
	public void detectBeforeStartThrows()
	{
		new FaceDetect_2(sketch).detect(new PImage(1, 1));
	}
}
