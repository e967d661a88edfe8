// Native side of FaceDetect.FaceDetect_2: Haar cascade face detection with OpenCV
#include <jni.h>
#include <cstdio>
#include <opencv2/objdetect.hpp>
#include <opencv2/imgproc.hpp>

static cv::CascadeClassifier cascade;
static int width, height, filter;

extern "C" JNIEXPORT void JNICALL Java_FaceDetect_FaceDetect_12_native_1start(JNIEnv *env, jobject, jstring fname, jint w, jint h, jint s)
{
	const char *name = env->GetStringUTFChars(fname, 0);
	bool loaded = false;
	try
	{
		loaded = cascade.load(name);
	}
	catch (const cv::Exception &)
	{
	}
	if (!loaded)
		fprintf(stderr, "FaceDetect: can't load calibration file %s\n", name);
	env->ReleaseStringUTFChars(fname, name);
	width = w;
	height = h;
	filter = s;
}

// returns x, y and size of each face
extern "C" JNIEXPORT jintArray JNICALL Java_FaceDetect_FaceDetect_12_native_1detect(JNIEnv *env, jobject, jintArray pixels)
{
	std::vector<cv::Rect> faces;
	if (!cascade.empty())
	{
		jint *p = env->GetIntArrayElements(pixels, 0);
		// ARGB ints lie in memory as B, G, R, A
		cv::Mat grey;
		cv::cvtColor(cv::Mat(height, width, CV_8UC4, p), grey, cv::COLOR_BGRA2GRAY);
		env->ReleaseIntArrayElements(pixels, p, JNI_ABORT);
		cascade.detectMultiScale(grey, faces, 1.1, 3, 0, cv::Size(filter, filter));
	}
	std::vector<jint> data;
	for (cv::Rect f : faces)
		data.insert(data.end(), { f.x, f.y, f.width });
	jintArray result = env->NewIntArray(data.size());
	env->SetIntArrayRegion(result, 0, data.size(), data.data());
	return result;
}
