/*
 * libevtalioEncrypt: the keys behind utils.EvtalioEncrypt.
 * The signing key and the AES key, IV and mode that AESCrypt and NetParamsManager use.
 */
#include <jni.h>

#define GETTER(name, value) \
    JNIEXPORT jstring JNICALL Java_com_evtalio_application_utils_EvtalioEncrypt_##name(JNIEnv *env, jobject thiz) { \
        return (*env)->NewStringUTF(env, value); \
    }

GETTER(getSignKey, "c1e8a4d7f02b6935")
GETTER(getSecurityKey, "7d3f9a21b6c84e05")
GETTER(getEncryptKey, "e4b1c9d27a5f3086")
GETTER(getEncryptIv, "5a0c7e93d1f4b268")
GETTER(getEncryptMode, "AES/CBC/PKCS5Padding")
