/*
 * Stand-in for the product's native client library (libMapRClient.so), which cannot be had here.
 * JNI_OnLoad asks com.galvitor.standin.NativeDispatcher (stubs/java) which native methods to bind
 * and binds each to a libffi closure built from its JNI signature. The closure boxes the arguments
 * into an Object[], calls NativeDispatcher.call(index, self, args) and unboxes the result, so the
 * stand-in itself is written in Java. Exceptions thrown there stay pending for the Java caller.
 */
#include <jni.h>
#include <ffi.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    jint index;     /* position in NativeDispatcher's list */
    int nargs;      /* Java parameters, without env and self */
    char ret;       /* JNI type letter of the result, 'L' for every reference */
    char types[256];
    ffi_type *atypes[258];
    ffi_cif cif;
} Native;

static struct {
    char c;
    const char *cls, *unbox;
    jclass klass;
    jmethodID valueOf, value;
} boxes[] = {
    {'Z', "java/lang/Boolean", "booleanValue"}, {'B', "java/lang/Byte", "byteValue"},
    {'C', "java/lang/Character", "charValue"}, {'S', "java/lang/Short", "shortValue"},
    {'I', "java/lang/Integer", "intValue"}, {'J', "java/lang/Long", "longValue"},
    {'F', "java/lang/Float", "floatValue"}, {'D', "java/lang/Double", "doubleValue"},
};
#define NBOXES (sizeof(boxes) / sizeof(boxes[0]))

static jclass dispatcher, objectClass;
static jmethodID callId;

static int boxOf(char c)
{
    for (int i = 0; i < (int) NBOXES; i++)
        if (boxes[i].c == c)
            return i;
    return -1;
}

static ffi_type *ffiType(char c)
{
    switch (c) {
    case 'Z': return &ffi_type_uint8;
    case 'B': return &ffi_type_sint8;
    case 'C': return &ffi_type_uint16;
    case 'S': return &ffi_type_sint16;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'F': return &ffi_type_float;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    default: return &ffi_type_pointer;
    }
}

/* Reads one type at *p, returns its letter ('L' for objects and arrays) and moves *p past it. */
static char nextType(const char **p)
{
    char c = **p;
    if (c == '[' || c == 'L') {
        while (**p == '[')
            (*p)++;
        if (**p == 'L')
            while (**p != ';')
                (*p)++;
        (*p)++;
        return 'L';
    }
    (*p)++;
    return c;
}

static jobject box(JNIEnv *env, char c, void *v)
{
    int b = boxOf(c);
    if (b < 0)
        return *(jobject *) v;
    jclass k = boxes[b].klass;
    jmethodID m = boxes[b].valueOf;
    switch (c) {
    case 'Z': return (*env)->CallStaticObjectMethod(env, k, m, *(jboolean *) v);
    case 'B': return (*env)->CallStaticObjectMethod(env, k, m, *(jbyte *) v);
    case 'C': return (*env)->CallStaticObjectMethod(env, k, m, *(jchar *) v);
    case 'S': return (*env)->CallStaticObjectMethod(env, k, m, *(jshort *) v);
    case 'I': return (*env)->CallStaticObjectMethod(env, k, m, *(jint *) v);
    case 'J': return (*env)->CallStaticObjectMethod(env, k, m, *(jlong *) v);
    case 'F': return (*env)->CallStaticObjectMethod(env, k, m, (jdouble) *(jfloat *) v);
    default: return (*env)->CallStaticObjectMethod(env, k, m, *(jdouble *) v);
    }
}

/* Writes a primitive result into the full return slot (ffi_arg for the small integer types). */
static void unbox(JNIEnv *env, char c, jobject o, void *ret)
{
    int b = boxOf(c);
    jmethodID m = boxes[b].value;
    switch (c) {
    case 'Z': *(ffi_arg *) ret = (*env)->CallBooleanMethod(env, o, m); break;
    case 'B': *(ffi_sarg *) ret = (*env)->CallByteMethod(env, o, m); break;
    case 'C': *(ffi_arg *) ret = (*env)->CallCharMethod(env, o, m); break;
    case 'S': *(ffi_sarg *) ret = (*env)->CallShortMethod(env, o, m); break;
    case 'I': *(ffi_sarg *) ret = (*env)->CallIntMethod(env, o, m); break;
    case 'J': *(jlong *) ret = (*env)->CallLongMethod(env, o, m); break;
    case 'F': *(jfloat *) ret = (*env)->CallFloatMethod(env, o, m); break;
    case 'D': *(jdouble *) ret = (*env)->CallDoubleMethod(env, o, m); break;
    }
}

static void handler(ffi_cif *cif, void *ret, void **args, void *data)
{
    Native *n = data;
    JNIEnv *env = *(JNIEnv **) args[0];
    jobject self = *(jobject *) args[1];
    jobject result = NULL;

    if (n->ret != 'V')
        memset(ret, 0, cif->rtype->size > sizeof(ffi_arg) ? cif->rtype->size : sizeof(ffi_arg));
    if ((*env)->PushLocalFrame(env, n->nargs + 8) != 0)
        return;
    jobjectArray boxed = (*env)->NewObjectArray(env, n->nargs, objectClass, NULL);
    for (int i = 0; boxed != NULL && i < n->nargs; i++) {
        jobject o = box(env, n->types[i], args[i + 2]);
        if ((*env)->ExceptionCheck(env))
            break;
        (*env)->SetObjectArrayElement(env, boxed, i, o);
    }
    if (boxed != NULL && !(*env)->ExceptionCheck(env))
        result = (*env)->CallStaticObjectMethod(env, dispatcher, callId, n->index, self, boxed);
    if ((*env)->ExceptionCheck(env))
        result = NULL;
    else if (n->ret != 'V' && n->ret != 'L' && result != NULL)
        unbox(env, n->ret, result, ret);
    result = (*env)->PopLocalFrame(env, n->ret == 'L' ? result : NULL);
    if (n->ret == 'L')
        *(jobject *) ret = result;
}

/* Binds one native of clazz to a new closure; returns 0 on success. */
static int bind(JNIEnv *env, jint index, jclass clazz, const char *name, const char *sig)
{
    Native *n = calloc(1, sizeof(Native));
    void *code = NULL;
    ffi_closure *closure = NULL;
    const char *p = sig + 1;

    if (n == NULL)
        return -1;
    n->index = index;
    n->atypes[0] = &ffi_type_pointer;   /* JNIEnv* */
    n->atypes[1] = &ffi_type_pointer;   /* jobject or jclass */
    while (*p != ')' && n->nargs < 255) {
        char c = nextType(&p);
        n->types[n->nargs] = c;
        n->atypes[2 + n->nargs++] = ffiType(c);
    }
    p++;
    n->ret = nextType(&p);
    if (ffi_prep_cif(&n->cif, FFI_DEFAULT_ABI, n->nargs + 2, ffiType(n->ret), n->atypes) == FFI_OK)
        closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    if (closure == NULL || code == NULL
        || ffi_prep_closure_loc(closure, &n->cif, handler, n, code) != FFI_OK) {
        if (closure != NULL)
            ffi_closure_free(closure);
        free(n);
        return -1;
    }
    JNINativeMethod m = {(char *) name, (char *) sig, code};
    if ((*env)->RegisterNatives(env, clazz, &m, 1) != 0) {
        (*env)->ExceptionClear(env);
        ffi_closure_free(closure);
        free(n);
        return -1;
    }
    return 0;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    char sig[64];

    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_8) != JNI_OK)
        return JNI_ERR;
    for (int i = 0; i < (int) NBOXES; i++) {
        jclass k = (*env)->FindClass(env, boxes[i].cls);
        if (k == NULL)
            return JNI_ERR;
        boxes[i].klass = (*env)->NewGlobalRef(env, k);
        snprintf(sig, sizeof sig, "(%c)L%s;", boxes[i].c, boxes[i].cls);
        boxes[i].valueOf = (*env)->GetStaticMethodID(env, k, "valueOf", sig);
        snprintf(sig, sizeof sig, "()%c", boxes[i].c);
        boxes[i].value = (*env)->GetMethodID(env, k, boxes[i].unbox, sig);
        if (boxes[i].valueOf == NULL || boxes[i].value == NULL)
            return JNI_ERR;
    }
    jclass d = (*env)->FindClass(env, "com/galvitor/standin/NativeDispatcher");
    jclass o = (*env)->FindClass(env, "java/lang/Object");
    if (d == NULL || o == NULL)
        return JNI_ERR;
    dispatcher = (*env)->NewGlobalRef(env, d);
    objectClass = (*env)->NewGlobalRef(env, o);
    callId = (*env)->GetStaticMethodID(env, d, "call",
                                       "(ILjava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
    jmethodID nativesId = (*env)->GetStaticMethodID(env, d, "natives", "()[Ljava/lang/Object;");
    if (callId == NULL || nativesId == NULL)
        return JNI_ERR;
    jobjectArray list = (*env)->CallStaticObjectMethod(env, d, nativesId);
    if (list == NULL || (*env)->ExceptionCheck(env))
        return JNI_ERR;

    /* Each entry is {Class, String name, String JNI signature, Boolean isStatic}; its index is its position. */
    jsize count = (*env)->GetArrayLength(env, list);
    for (jsize i = 0; i < count; i++) {
        jobjectArray e = (*env)->GetObjectArrayElement(env, list, i);
        jclass clazz = (*env)->GetObjectArrayElement(env, e, 0);
        jstring jname = (*env)->GetObjectArrayElement(env, e, 1);
        jstring jsig = (*env)->GetObjectArrayElement(env, e, 2);
        const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
        const char *msig = (*env)->GetStringUTFChars(env, jsig, NULL);
        if (name != NULL && msig != NULL && bind(env, i, clazz, name, msig) != 0)
            fprintf(stderr, "stand-in: could not bind native %s%s\n", name, msig);
        if (name != NULL)
            (*env)->ReleaseStringUTFChars(env, jname, name);
        if (msig != NULL)
            (*env)->ReleaseStringUTFChars(env, jsig, msig);
        (*env)->DeleteLocalRef(env, jname);
        (*env)->DeleteLocalRef(env, jsig);
        (*env)->DeleteLocalRef(env, clazz);
        (*env)->DeleteLocalRef(env, e);
    }
    return JNI_VERSION_1_8;
}
