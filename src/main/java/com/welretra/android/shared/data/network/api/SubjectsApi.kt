package com.welretra.android.shared.data.network.api

import com.welretra.android.shared.data.network.models.Subject
import ic.c_2
import jc.g_2
import java.lang.reflect.ParameterizedType
import kotlin.reflect.typeOf
import lc.e0_2
import lc.r_2
import lc.s_2

/**
 * Each call builds one request on client, sends it, decodes the body into the return type, and
 * then hands the response to jc.e_2.a.
 */
class SubjectsApi(client: i2.b_2) : BaseApi(client) {

    /**
     * Create subject
     * @param subject the subject to create
     * @return [Subject]
     */
    suspend fun create(subject: Subject): Subject {
        val builder = c_2()
        // default url, replaced by the target below
        ic.e_2.c(builder, "http", "localhost", 0, "/", null, 16, null)
        builder.k(s_2.b.e())
        builder.h(kc.d_2.a)
        e0_2.i(builder.g(), "$api/settings/subjects.json")
        r_2.e(builder, lc.b_2.a_2.a.a())
        builder.h(subject)
        val response = g_2(builder, client).e()
        try {
            val call = response.b()
            // captures the generic response type for deserialization
            val base = object : sc.a_2<Subject>() {}
            // The anonymous subclass keeps its type argument in its class metadata, so reflection
            // recovers Subject despite erasure. genericSuperclass is never null here because a
            // superclass is written, and the cast holds because that superclass has a type
            // argument.
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            return call.k(sc.d_2.b(type, Subject::class, typeOf<Subject>())) as Subject
        } finally {
            // This runs in finally, so it happens whether decoding succeeds or throws.
            jc.e_2.a(response)
        }
    }

    /**
     * Remove subject
     * @param subjectId id of the subject to remove
     */
    suspend fun destroy(subjectId: Long) {
        val builder = c_2()
        // default url, replaced by the target below
        ic.e_2.c(builder, "http", "localhost", 0, "/", null, 16, null)
        builder.k(s_2.b.a())
        builder.h(kc.d_2.a)
        e0_2.i(builder.g(), "$api/settings/subjects/${subjectId}.json")
        val response = g_2(builder, client).e()
        try {
            val call = response.b()
            // captures the generic response type for deserialization
            val base = object : sc.a_2<Unit>() {}
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            // The decoded value is discarded. A failure while decoding still throws out of
            // destroy.
            call.k(sc.d_2.b(type, Unit::class, typeOf<Unit>())) as Unit
        } finally {
            jc.e_2.a(response)
        }
    }

    /**
     * Get subjects
     * @param semesterId id of the semester
     * @return the semester's subjects
     */
    suspend fun index(semesterId: Long): List<Subject> {
        val builder = c_2()
        // default url, replaced by the target below
        ic.e_2.c(builder, "http", "localhost", 0, "/", null, 16, null)
        builder.k(s_2.b.b())
        builder.h(kc.d_2.a)
        // Subjects are listed per semester, so an unknown semesterId only affects this path; the
        // list may come back empty.
        e0_2.i(builder.g(), "$api/chalk/semesters/${semesterId}/subjects")
        val response = g_2(builder, client).e()
        try {
            val call = response.b()
            // captures the generic response type for deserialization
            val base = object : sc.a_2<List<Subject>>() {}
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            // List::class alone carries no element type. The captured type keeps List<Subject>, so
            // elements are decoded as Subject rather than as an untyped form.
            return call.k(sc.d_2.b(type, List::class, typeOf<List<Subject>>())) as List<Subject>
        } finally {
            jc.e_2.a(response)
        }
    }

    /**
     * Get a subject by id
     * @param subjectId id of the subject
     * @return [Subject]
     */
    suspend fun show(subjectId: Long): Subject {
        val builder = c_2()
        // default url, replaced by the target below
        ic.e_2.c(builder, "http", "localhost", 0, "/", null, 16, null)
        builder.k(s_2.b.b())
        builder.h(kc.d_2.a)
        e0_2.i(builder.g(), "$api/settings/subjects/${subjectId}.json")
        val response = g_2(builder, client).e()
        try {
            val call = response.b()
            // captures the generic response type for deserialization
            val base = object : sc.a_2<Subject>() {}
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            return call.k(sc.d_2.b(type, Subject::class, typeOf<Subject>())) as Subject
        } finally {
            jc.e_2.a(response)
        }
    }

    /**
     * Update subject
     * @param subject the subject to update
     * @return [Subject]
     */
    suspend fun update(subject: Subject): Subject {
        val builder = c_2()
        // default url, replaced by the target below
        ic.e_2.c(builder, "http", "localhost", 0, "/", null, 16, null)
        builder.k(s_2.b.d())
        builder.h(kc.d_2.a)
        // The path id comes from subject.id, and the same object is sent as the body, so the two
        // always agree. The subject must therefore carry the id of the record being changed.
        e0_2.i(builder.g(), "$api/settings/subjects/${subject.id}.json")
        r_2.e(builder, lc.b_2.a_2.a.a())
        builder.h(subject)
        val response = g_2(builder, client).e()
        try {
            val call = response.b()
            // captures the generic response type for deserialization
            val base = object : sc.a_2<Subject>() {}
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            return call.k(sc.d_2.b(type, Subject::class, typeOf<Subject>())) as Subject
        } finally {
            jc.e_2.a(response)
        }
    }

}
