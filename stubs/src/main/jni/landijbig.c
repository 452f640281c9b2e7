/*
 * Stand-in for the card-reader vendor's liblandijbig: the native half of
 * com.landicorp.android.mposcomm.bitmap.JBigUtil, handing the JBIG coding on to libjbig.
 *
 * jbgCompress takes JBigUtil's 1-bit BMP (62-byte header, rows of (width+31)/32*4 bytes, in the
 * order they are stored) and returns one JBIG BIE of those rows, in that order.
 * jbgDecompress turns a BIE back into such a BMP with the rows in the BIE's order;
 * jbgDecompressReverse stores them mirrored (last row first), which is the usual bottom-up BMP,
 * so BitmapFactory shows the image upright. A 1 bit is black (JBIG's convention), palette
 * entry 1 = black. Each returns null on bad input.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <jbig.h>

#define BMP_HEADER 62

struct buf {
    unsigned char *data;
    size_t len, cap;
    int failed;
};

static void buf_out(unsigned char *start, size_t len, void *file)
{
    struct buf *b = (struct buf *) file;
    if (b->failed)
        return;
    if (b->len + len > b->cap) {
        size_t cap = (b->len + len) * 2 + 256;
        unsigned char *d = realloc(b->data, cap);
        if (d == NULL) {
            b->failed = 1;
            return;
        }
        b->data = d;
        b->cap = cap;
    }
    memcpy(b->data + b->len, start, len);
    b->len += len;
}

static unsigned long le32(const unsigned char *p)
{
    return p[0] | (p[1] << 8) | (p[2] << 16) | ((unsigned long) p[3] << 24);
}

static void put16(unsigned char *p, unsigned v)
{
    p[0] = v & 0xff;
    p[1] = (v >> 8) & 0xff;
}

static void put32(unsigned char *p, unsigned long v)
{
    put16(p, v & 0xffff);
    put16(p + 2, (v >> 16) & 0xffff);
}

static jbyteArray to_java(JNIEnv *env, const unsigned char *data, size_t len)
{
    jbyteArray out = (*env)->NewByteArray(env, (jsize) len);
    if (out != NULL)
        (*env)->SetByteArrayRegion(env, out, 0, (jsize) len, (const jbyte *) data);
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_com_landicorp_android_mposcomm_bitmap_JBigUtil_jbgCompress(JNIEnv *env, jclass cls, jbyteArray data)
{
    jbyteArray result = NULL;
    jsize len;
    jbyte *bmp;
    unsigned long off, w, h, stride, rowbytes, i;
    unsigned char *plane;
    struct jbg_enc_state se;
    struct buf out = { NULL, 0, 0, 0 };

    if (data == NULL || (len = (*env)->GetArrayLength(env, data)) < BMP_HEADER)
        return NULL;
    bmp = (*env)->GetByteArrayElements(env, data, NULL);
    if (bmp == NULL)
        return NULL;
    off = le32((unsigned char *) bmp + 10);
    w = le32((unsigned char *) bmp + 18);
    h = le32((unsigned char *) bmp + 22);
    stride = (w + 31) / 32 * 4;
    rowbytes = (w + 7) / 8;
    if (bmp[0] == 'B' && bmp[1] == 'M' && w > 0 && h > 0 && w < 65536 && h < 65536
            && off + stride * h <= (unsigned long) len
            && (plane = malloc(rowbytes * h)) != NULL) {
        for (i = 0; i < h; i++)
            memcpy(plane + i * rowbytes, (unsigned char *) bmp + off + i * stride, rowbytes);
        jbg_enc_init(&se, w, h, 1, &plane, buf_out, &out);
        jbg_enc_out(&se);
        jbg_enc_free(&se);
        if (!out.failed && out.data != NULL)
            result = to_java(env, out.data, out.len);
        free(out.data);
        free(plane);
    }
    (*env)->ReleaseByteArrayElements(env, data, bmp, JNI_ABORT);
    return result;
}

static jbyteArray decompress(JNIEnv *env, jbyteArray data, int mirror)
{
    jbyteArray result = NULL;
    jsize len;
    jbyte *bie;
    struct jbg_dec_state sd;
    unsigned long w, h, stride, rowbytes, size, i;
    unsigned char *image, *bmp;
    int rc;

    if (data == NULL || (len = (*env)->GetArrayLength(env, data)) == 0)
        return NULL;
    bie = (*env)->GetByteArrayElements(env, data, NULL);
    if (bie == NULL)
        return NULL;
    jbg_dec_init(&sd);
    rc = jbg_dec_in(&sd, (unsigned char *) bie, (size_t) len, NULL);
    w = jbg_dec_getwidth(&sd);
    h = jbg_dec_getheight(&sd);
    image = jbg_dec_getimage(&sd, 0);
    if (rc == JBG_EOK && image != NULL && w > 0 && h > 0 && jbg_dec_getplanes(&sd) == 1) {
        stride = (w + 31) / 32 * 4;
        rowbytes = (w + 7) / 8;
        size = BMP_HEADER + stride * h;
        bmp = calloc(size, 1);
        if (bmp != NULL) {
            bmp[0] = 'B';
            bmp[1] = 'M';
            put32(bmp + 2, size);
            put32(bmp + 10, BMP_HEADER);
            put32(bmp + 14, 40);
            put32(bmp + 18, w);
            put32(bmp + 22, h);
            put16(bmp + 26, 1);
            put16(bmp + 28, 1);
            put32(bmp + 34, stride * h);
            put32(bmp + 38, 2834);
            put32(bmp + 42, 2834);
            put32(bmp + 54, 0xffffff);
            for (i = 0; i < h; i++)
                memcpy(bmp + BMP_HEADER + (mirror ? h - 1 - i : i) * stride, image + i * rowbytes, rowbytes);
            result = to_java(env, bmp, size);
            free(bmp);
        }
    }
    jbg_dec_free(&sd);
    (*env)->ReleaseByteArrayElements(env, data, bie, JNI_ABORT);
    return result;
}

JNIEXPORT jbyteArray JNICALL
Java_com_landicorp_android_mposcomm_bitmap_JBigUtil_jbgDecompress(JNIEnv *env, jclass cls, jbyteArray data)
{
    return decompress(env, data, 0);
}

JNIEXPORT jbyteArray JNICALL
Java_com_landicorp_android_mposcomm_bitmap_JBigUtil_jbgDecompressReverse(JNIEnv *env, jclass cls, jbyteArray data)
{
    return decompress(env, data, 1);
}
