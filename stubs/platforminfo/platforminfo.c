/*
 * Stand-in for the native platform library behind app.game.PlatformInfo (the real one is not
 * available). It answers from this machine: the number of cores (a), the kernel release as
 * major*100+minor (b), whether a touch screen is attached (c), the OS name (e), that this is
 * neither a phone (f) nor a tablet (g), the OS version (h) and the machine architecture (i).
 * d(value) is a 64-bit FNV-1a hash of this machine's id (/etc/machine-id) and value: a value of
 * this machine, not the client's signature, which this stand-in cannot make.
 *
 * Build (from the project root; JAVA_HOME is the JDK's home):
 *   mkdir -p stubs/build
 *   gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *       -o stubs/build/libplatforminfo.so stubs/platforminfo/platforminfo.c
 */
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/utsname.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_app_game_PlatformInfo_a(JNIEnv *env, jclass cls) {
    long cores = sysconf(_SC_NPROCESSORS_ONLN);
    return cores > 0 ? (jint) cores : 0;
}

JNIEXPORT jint JNICALL Java_app_game_PlatformInfo_b(JNIEnv *env, jclass cls) {
    struct utsname u;
    int major = 0, minor = 0;
    if (uname(&u) == 0) {
        sscanf(u.release, "%d.%d", &major, &minor);
    }
    return major * 100 + minor;
}

JNIEXPORT jboolean JNICALL Java_app_game_PlatformInfo_c(JNIEnv *env, jclass cls) {
    /* A touch screen shows up in the kernel's input device list with "touch" in its name. */
    FILE *f = fopen("/proc/bus/input/devices", "r");
    char line[512];
    jboolean touch = JNI_FALSE;
    if (f == NULL) {
        return JNI_FALSE;
    }
    while (!touch && fgets(line, sizeof line, f) != NULL) {
        if (strncmp(line, "N: Name=", 8) == 0) {
            for (char *p = line; *p; p++) {
                *p = (char) tolower((unsigned char) *p);
            }
            touch = strstr(line, "touch") != NULL ? JNI_TRUE : JNI_FALSE;
        }
    }
    fclose(f);
    return touch;
}

static jstring uname_field(JNIEnv *env, int which) {
    struct utsname u;
    if (uname(&u) != 0) {
        return (*env)->NewStringUTF(env, "");
    }
    return (*env)->NewStringUTF(env, which == 0 ? u.sysname : which == 1 ? u.release : u.machine);
}

JNIEXPORT jstring JNICALL Java_app_game_PlatformInfo_e(JNIEnv *env, jclass cls) {
    return uname_field(env, 0);
}

JNIEXPORT jboolean JNICALL Java_app_game_PlatformInfo_f(JNIEnv *env, jclass cls) {
    return JNI_FALSE; /* a desktop machine */
}

JNIEXPORT jboolean JNICALL Java_app_game_PlatformInfo_g(JNIEnv *env, jclass cls) {
    return JNI_FALSE; /* a desktop machine */
}

JNIEXPORT jstring JNICALL Java_app_game_PlatformInfo_h(JNIEnv *env, jclass cls) {
    return uname_field(env, 1);
}

JNIEXPORT jstring JNICALL Java_app_game_PlatformInfo_i(JNIEnv *env, jclass cls) {
    return uname_field(env, 2);
}

JNIEXPORT jlong JNICALL Java_app_game_PlatformInfo_d(JNIEnv *env, jclass cls, jint value) {
    unsigned long long hash = 1469598103934665603ULL;
    char id[128] = "";
    FILE *f = fopen("/etc/machine-id", "r");
    if (f != NULL) {
        if (fgets(id, sizeof id, f) == NULL) {
            id[0] = 0;
        }
        fclose(f);
    }
    for (char *p = id; *p && *p != '\n'; p++) {
        hash = (hash ^ (unsigned char) *p) * 1099511628211ULL;
    }
    for (int i = 0; i < 4; i++) {
        hash = (hash ^ ((unsigned int) value >> (8 * i) & 0xFF)) * 1099511628211ULL;
    }
    return (jlong) hash;
}
