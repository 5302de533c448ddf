/* Stand-in for Fresco's native image-pipeline library (libimagepipeline.so) on the test host, which
 * cannot load the Android builds in the AAR: the memory chunks the pipeline keeps downloaded and
 * encoded pictures in (com.facebook.imagepipeline.memory.NativeMemoryChunk), on the C heap. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK(name) Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##name

JNIEXPORT jlong JNICALL CHUNK(nativeAllocate)(JNIEnv *env, jclass cls, jint size) {
    void *p = malloc(size);
    if (p == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "nativeAllocate");
    }
    return (jlong) (intptr_t) p;
}

JNIEXPORT void JNICALL CHUNK(nativeFree)(JNIEnv *env, jclass cls, jlong address) {
    free((void *) (intptr_t) address);
}

JNIEXPORT void JNICALL CHUNK(nativeCopyToByteArray)(JNIEnv *env, jclass cls, jlong address, jbyteArray array,
        jint offset, jint count) {
    (*env)->SetByteArrayRegion(env, array, offset, count, (const jbyte *) (intptr_t) address);
}

JNIEXPORT void JNICALL CHUNK(nativeCopyFromByteArray)(JNIEnv *env, jclass cls, jlong address, jbyteArray array,
        jint offset, jint count) {
    (*env)->GetByteArrayRegion(env, array, offset, count, (jbyte *) (intptr_t) address);
}

JNIEXPORT void JNICALL CHUNK(nativeMemcpy)(JNIEnv *env, jclass cls, jlong dst, jlong src, jint count) {
    memcpy((void *) (intptr_t) dst, (const void *) (intptr_t) src, count);
}

JNIEXPORT jbyte JNICALL CHUNK(nativeReadByte)(JNIEnv *env, jclass cls, jlong address) {
    return *(jbyte *) (intptr_t) address;
}
