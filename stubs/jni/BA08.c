/*
 * Stand-in for the BA08 banknote acceptor's native driver (libBA08), which
 * com.telmero.www.ba08.BA08Manager calls over JNI. No device is attached: the device's state
 * (manager started, comm parameters set, initialised position, deposit prepared, notes in each
 * stacker, recogniser ability and the notes recognised with it) lives here, and each call answers
 * with a status text computed from that state and its arguments; a step out of order gets an
 * error text. A stacker comes as the character of its number ('1', '2'), as MainActivity sends it.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define STACKERS 2
#define POSITIONS 2
#define ABILITIES 2
#define FN(name) JNICALL Java_com_telmero_www_ba08_BA08Manager_##name

enum { STARTED, COMM, INIT };

static struct {
    int started, comm, pos, prepared, ability;
    int notes[STACKERS + 1];
    int recognised[ABILITIES + 1];
} dev;

static jstring say(JNIEnv *env, const char *call, const char *fmt, ...) {
    char text[256];
    int n = snprintf(text, sizeof text, "%s: ", call);
    va_list args;
    va_start(args, fmt);
    vsnprintf(text + n, sizeof text - n, fmt, args);
    va_end(args);
    return (*env)->NewStringUTF(env, text);
}

/* the step still missing before a call that needs `level`, or NULL */
static const char *missing(int level) {
    if (!dev.started) return "manager not started";
    if (level >= COMM && !dev.comm) return "comm parameters not set";
    if (level >= INIT && !dev.pos) return "not initialised";
    return NULL;
}

#define NEED(call, level) do { const char *m = missing(level); \
    if (m) return say(env, call, "error, %s", m); } while (0)

/* the stacker number that the character names, or 0 */
static int stacker(jbyte c) {
    return c >= '1' && c < '1' + STACKERS ? c - '0' : 0;
}

jstring FN(StartGrgCommManager)(JNIEnv *env, jobject self) {
    memset(&dev, 0, sizeof dev);
    dev.started = 1;
    dev.ability = 1;
    return say(env, "StartGrgCommManager", "OK, manager started, %d stackers", STACKERS);
}

jstring FN(CIMSetCommPara)(JNIEnv *env, jobject self) {
    NEED("CIMSetCommPara", STARTED);
    dev.comm = 1;
    return say(env, "CIMSetCommPara", "OK, comm parameters set");
}

jstring FN(CIMCloseComm)(JNIEnv *env, jobject self) {
    NEED("CIMCloseComm", COMM);
    dev.comm = dev.pos = dev.prepared = 0;
    return say(env, "CIMCloseComm", "OK, comm closed");
}

jstring FN(CIMInit)(JNIEnv *env, jobject self, jint pos) {
    NEED("CIMInit", COMM);
    if (pos < 1 || pos > POSITIONS)
        return say(env, "CIMInit", "error, position %d not in 1-%d", pos, POSITIONS);
    dev.pos = pos;
    dev.prepared = 0;
    return say(env, "CIMInit", "OK, initialised at position %d", pos);
}

jstring FN(CIMGetStatus)(JNIEnv *env, jobject self) {
    NEED("CIMGetStatus", STARTED);
    return say(env, "CIMGetStatus", "OK, comm %s, position %d, deposit %s, %d + %d notes",
               dev.comm ? "open" : "closed", dev.pos, dev.prepared ? "prepared" : "idle",
               dev.notes[1], dev.notes[2]);
}

jstring FN(CIMGetCapabilities)(JNIEnv *env, jobject self) {
    NEED("CIMGetCapabilities", COMM);
    return say(env, "CIMGetCapabilities", "OK, %d stackers, %d positions, %d recognise abilities",
               STACKERS, POSITIONS, ABILITIES);
}

jstring FN(CIMGetCashInfo)(JNIEnv *env, jobject self) {
    NEED("CIMGetCashInfo", COMM);
    return say(env, "CIMGetCashInfo", "OK, stacker 1: %d notes, stacker 2: %d notes",
               dev.notes[1], dev.notes[2]);
}

jstring FN(CIMPrepareDeposit)(JNIEnv *env, jobject self) {
    NEED("CIMPrepareDeposit", INIT);
    if (dev.prepared) return say(env, "CIMPrepareDeposit", "error, deposit already prepared");
    dev.prepared = 1;
    return say(env, "CIMPrepareDeposit", "OK, deposit prepared, recognise ability %d", dev.ability);
}

jstring FN(CIMCancelPrepare)(JNIEnv *env, jobject self) {
    NEED("CIMCancelPrepare", INIT);
    if (!dev.prepared) return say(env, "CIMCancelPrepare", "error, no deposit prepared");
    dev.prepared = 0;
    return say(env, "CIMCancelPrepare", "OK, deposit cancelled");
}

jstring FN(CIMCashInTo)(JNIEnv *env, jobject self, jbyte c) {
    int s = stacker(c);
    NEED("CIMCashInTo", INIT);
    if (!dev.prepared) return say(env, "CIMCashInTo", "error, no deposit prepared");
    if (!s) return say(env, "CIMCashInTo", "error, no stacker 0x%02x", c & 0xff);
    dev.prepared = 0;
    dev.notes[s]++;
    dev.recognised[dev.ability]++;
    return say(env, "CIMCashInTo", "OK, note into stacker %d, %d notes there", s, dev.notes[s]);
}

jstring FN(CIMCashOutFrom)(JNIEnv *env, jobject self, jbyte c) {
    int s = stacker(c);
    NEED("CIMCashOutFrom", INIT);
    if (!s) return say(env, "CIMCashOutFrom", "error, no stacker 0x%02x", c & 0xff);
    if (!dev.notes[s]) return say(env, "CIMCashOutFrom", "error, stacker %d is empty", s);
    dev.notes[s]--;
    return say(env, "CIMCashOutFrom", "OK, note out of stacker %d, %d notes left", s, dev.notes[s]);
}

jstring FN(CIMSetRecogniseAbility)(JNIEnv *env, jobject self, jint ability) {
    NEED("CIMSetRecogniseAbility", INIT);
    if (ability < 1 || ability > ABILITIES)
        return say(env, "CIMSetRecogniseAbility", "error, ability %d not in 1-%d", ability, ABILITIES);
    dev.ability = ability;
    return say(env, "CIMSetRecogniseAbility", "OK, recognise ability %d", ability);
}

jstring FN(CIMGetRecogniseAbility)(JNIEnv *env, jobject self) {
    NEED("CIMGetRecogniseAbility", INIT);
    return say(env, "CIMGetRecogniseAbility", "OK, recognise ability %d", dev.ability);
}

jstring FN(CIMGetAllRecogniseAbility)(JNIEnv *env, jobject self) {
    NEED("CIMGetAllRecogniseAbility", INIT);
    return say(env, "CIMGetAllRecogniseAbility", "OK, abilities 1-%d, ability %d in use",
               ABILITIES, dev.ability);
}

jstring FN(CIMGetRecogniseNum)(JNIEnv *env, jobject self) {
    NEED("CIMGetRecogniseNum", INIT);
    return say(env, "CIMGetRecogniseNum", "OK, %d notes recognised with ability %d",
               dev.recognised[dev.ability], dev.ability);
}

jstring FN(CIMGetAllRecogniseNum)(JNIEnv *env, jobject self) {
    NEED("CIMGetAllRecogniseNum", INIT);
    return say(env, "CIMGetAllRecogniseNum", "OK, ability 1: %d notes, ability 2: %d notes",
               dev.recognised[1], dev.recognised[2]);
}
