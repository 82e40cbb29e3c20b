/* Stand-in for the native licensing client library behind JavaLicense and for
   its licence server, which refuses every request: no licence is ever granted. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define J(m) JNIEXPORT Java_com_bravoria_ctg_rcl_JavaLicense_##m
#define P h(e, o)
#define S(x) (*e)->NewStringUTF(e, x)
#define N 1024

typedef struct { char name[N], id[32], path[N], host[N], user[N], display[N], reason[8 * N]; jlong linger, count; jboolean nodeLocked; } H;

static jfieldID ptr(JNIEnv *e, jobject o) { return (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), "cLicensePtr", "J"); }
static H *h(JNIEnv *e, jobject o) { return (H *)(size_t)(*e)->GetLongField(e, o, ptr(e, o)); }

static void copy(JNIEnv *e, char *to, jstring s) {
	const char *c = (*e)->GetStringUTFChars(e, s, 0);
	snprintf(to, N, "%s", c);
	(*e)->ReleaseStringUTFChars(e, s, c);
}

static void fill(JNIEnv *e, jbyteArray b, const char *s) {
	jsize n = strlen(s), m = (*e)->GetArrayLength(e, b);
	(*e)->SetByteArrayRegion(e, b, 0, n < m ? n : m, (const jbyte *)s);
}

static H *open(JNIEnv *e, jobject o, jstring name) {
	H *p = calloc(1, sizeof *p);
	copy(e, p->name, name);
	gethostname(p->host, N - 1);
	(*e)->SetLongField(e, o, ptr(e, o), (jlong)(size_t)p);
	return p;
}

void J(javaLicenseC1)(JNIEnv *e, jobject o, jstring name, jfloat pid) { snprintf(open(e, o, name)->id, 32, "%g", pid); }
void J(javaLicenseC2)(JNIEnv *e, jobject o, jstring name, jstring path) { copy(e, open(e, o, name)->path, path); }
void J(destructJavaLicense)(JNIEnv *e, jobject o) { free(P); (*e)->SetLongField(e, o, ptr(e, o), 0); }

static jint ask(JNIEnv *e, jobject o, const char *call, jobject error, jbyteArray b) {
	H *p = P;
	snprintf(p->reason, sizeof p->reason, "%s refused: %s %s%s for %s@%s", call, p->name, p->id, p->path, p->user, p->host);
	jmethodID append = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, error), "append", "(Ljava/lang/String;)Ljava/lang/StringBuffer;");
	(*e)->CallObjectMethod(e, error, append, S(p->reason));
	fill(e, b, p->reason);
	return 1;
}
#define ASK(m) jint J(m)(JNIEnv *e, jobject o, jlong v, jobject error, jbyteArray b) { return ask(e, o, #m, error, b); }
ASK(checkout) ASK(heartbeat) ASK(doesLicenseExist)

void J(checkin)(JNIEnv *e, jobject o) { strcpy(P->reason, "checkin: no licence is held"); }
void J(getResponse)(JNIEnv *e, jobject o, jbyteArray b) { fill(e, b, P->reason); }

void J(about)(JNIEnv *e, jobject o) {
	H *p = P;
	printf("%s %s%s: no licence is held; user %s, host %s, display %s, linger %lld, node-locked %d, count %lld\n",
		p->name, p->id, p->path, p->user, p->host, p->display, (long long)p->linger, p->nodeLocked, (long long)p->count);
	fflush(stdout);
}

#define GET(m, T, x) T J(m)(JNIEnv *e, jobject o) { return x; }
#define SET(m, T, x) void J(m)(JNIEnv *e, jobject o, T v) { x; }
GET(getOwnerName, jstring, S(""))
GET(getOwnerCompany, jstring, S(""))
GET(getProductID, jstring, S(P->id))
GET(getProductName, jstring, S(P->name))
GET(getEvalExpirationDate, jlong, 0)
GET(isEvaluationLicense, jboolean, JNI_FALSE)
GET(getReason, jstring, S(P->reason))
GET(getHostName, jstring, S(P->host))
SET(setHostName, jstring, copy(e, P->host, v))
GET(getDisplayName, jstring, S(P->display))
SET(setDisplayName, jstring, copy(e, P->display, v))
GET(getUserName, jstring, S(P->user))
SET(setUserName, jstring, copy(e, P->user, v))
GET(getLingerTime, jlong, P->linger)
SET(setLingerTime, jlong, P->linger = v)
GET(getAllowNodeLockedLicenseFlag, jboolean, P->nodeLocked)
SET(setAllowNodeLockedLicenseFlag, jboolean, P->nodeLocked = v)
SET(setLicenseCount, jlong, P->count = v)
