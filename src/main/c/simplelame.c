/* JNI glue of com.quaretor.SimpleLame over libmp3lame: one encoder at a time. */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame;

JNIEXPORT void JNICALL Java_com_quaretor_SimpleLame_init(JNIEnv *env, jclass cls, jint inSampleRate,
        jint outChannel, jint outSampleRate, jint outBitrate, jint quality) {
    if (lame) lame_close(lame);
    lame = lame_init();
    lame_set_in_samplerate(lame, inSampleRate);
    lame_set_num_channels(lame, outChannel);
    lame_set_out_samplerate(lame, outSampleRate);
    lame_set_brate(lame, outBitrate);
    lame_set_quality(lame, quality);
    lame_init_params(lame);
}

JNIEXPORT jint JNICALL Java_com_quaretor_SimpleLame_encode(JNIEnv *env, jclass cls, jshortArray bufferL,
        jshortArray bufferR, jint samples, jbyteArray mp3buf) {
    jshort *l = (*env)->GetShortArrayElements(env, bufferL, NULL);
    jshort *r = (*env)->GetShortArrayElements(env, bufferR, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_buffer(lame, l, r, samples, (unsigned char *) out, (*env)->GetArrayLength(env, mp3buf));
    (*env)->ReleaseShortArrayElements(env, bufferL, l, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, bufferR, r, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_com_quaretor_SimpleLame_flush(JNIEnv *env, jclass cls, jbyteArray mp3buf) {
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_flush(lame, (unsigned char *) out, (*env)->GetArrayLength(env, mp3buf));
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}

JNIEXPORT void JNICALL Java_com_quaretor_SimpleLame_close(JNIEnv *env, jclass cls) {
    if (lame) lame_close(lame);
    lame = NULL;
}
