/*
 * Processing sketch that loads the image named by the first argument, sizes the window to it, runs
 * face detection once and outlines each face in red, printing its x, y and size.
 */
import FaceDetect.FaceDetect_2;
import processing.core.PApplet;
import processing.core.PImage;

// Draws the photo named by the first argument with a square around each face
public class FaceDetectExample extends PApplet
{

	PImage photo;
	FaceDetect_2 face;

	public void settings()
	{
		photo = loadImage(args[0]);
		size(photo.width, photo.height);
	}

	public void setup()
	{
		face = new FaceDetect_2(this);
		face.start("haarcascade_frontalface_alt.xml", width, height, 30);
	}

	public void draw()
	{
		image(photo, 0, 0);
		noFill();
		stroke(255, 0, 0);
		for (int[] f : face.detect(photo))
		{
			rect(f[0], f[1], f[2], f[2]);
			println(f[0], f[1], f[2]);
		}
		// Detection runs once; without noLoop, draw would repeat it on every frame.
		noLoop();
	}

	public static void main(String[] args)
	{
		runSketch(concat(new String[] { "FaceDetectExample" }, args), new FaceDetectExample());
	}
}
