// The calls below are ktor's inlined request code, which reaches ktor internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(io.ktor.util.InternalAPI::class)

package com.welretra.android.shared.data.network.api

import com.welretra.android.shared.data.network.models.Subject
import app.di4.AppConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.complete
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeBase
import io.ktor.util.reflect.typeInfoImpl
import java.lang.reflect.ParameterizedType
import kotlin.reflect.typeOf

/**
 * Each call builds one request on client, sends it, decodes the body into the return type, and
 * then completes the response.
 */
class SubjectsApi(client: AppConfig) : BaseApi(client) {

    /**
     * Create subject
     * @param subject the subject to create
     * @return [Subject]
     */
    suspend fun create(subject: Subject): Subject {
        val builder = HttpRequestBuilder()
        // default url, replaced by the target below
        builder.url("http", "localhost", 0, "/")
        builder.method = HttpMethod.Post
        builder.body = EmptyContent
        builder.url.takeFrom("${getApi()}/settings/subjects.json")
        builder.contentType(ContentType.Application.Json)
        builder.body = subject
        val response = HttpStatement(builder, getClient()).executeUnsafe()
        try {
            val call = response.call
            // captures the generic response type for deserialization
            val base = object : TypeBase<Subject>() {}
            // The anonymous subclass keeps its type argument in its class metadata, so reflection
            // recovers Subject despite erasure. genericSuperclass is never null here because a
            // superclass is written, and the cast holds because that superclass has a type
            // argument.
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            return call.receive(typeInfoImpl(type, Subject::class, typeOf<Subject>())) as Subject
        } finally {
            // This runs in finally, so it happens whether decoding succeeds or throws.
            response.complete()
        }
    }

    /**
     * Remove subject
     * @param subjectId id of the subject to remove
     */
    suspend fun destroy(subjectId: Long) {
        val builder = HttpRequestBuilder()
        // default url, replaced by the target below
        builder.url("http", "localhost", 0, "/")
        builder.method = HttpMethod.Delete
        builder.body = EmptyContent
        builder.url.takeFrom("${getApi()}/settings/subjects/${subjectId}.json")
        val response = HttpStatement(builder, getClient()).executeUnsafe()
        try {
            val call = response.call
            // captures the generic response type for deserialization
            val base = object : TypeBase<Unit>() {}
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            // The decoded value is discarded. A failure while decoding still throws out of
            // destroy.
            call.receive(typeInfoImpl(type, Unit::class, typeOf<Unit>())) as Unit
        } finally {
            response.complete()
        }
    }

    /**
     * Get subjects
     * @param semesterId id of the semester
     * @return the semester's subjects
     */
    suspend fun index(semesterId: Long): List<Subject> {
        val builder = HttpRequestBuilder()
        // default url, replaced by the target below
        builder.url("http", "localhost", 0, "/")
        builder.method = HttpMethod.Get
        builder.body = EmptyContent
        // Subjects are listed per semester, so an unknown semesterId only affects this path; the
        // list may come back empty.
        builder.url.takeFrom("${getApi()}/chalk/semesters/${semesterId}/subjects")
        val response = HttpStatement(builder, getClient()).executeUnsafe()
        try {
            val call = response.call
            // captures the generic response type for deserialization
            val base = object : TypeBase<List<Subject>>() {}
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            // List::class alone carries no element type. The captured type keeps List<Subject>, so
            // elements are decoded as Subject rather than as an untyped form.
            return call.receive(typeInfoImpl(type, List::class, typeOf<List<Subject>>())) as List<Subject>
        } finally {
            response.complete()
        }
    }

    /**
     * Get a subject by id
     * @param subjectId id of the subject
     * @return [Subject]
     */
    suspend fun show(subjectId: Long): Subject {
        val builder = HttpRequestBuilder()
        // default url, replaced by the target below
        builder.url("http", "localhost", 0, "/")
        builder.method = HttpMethod.Get
        builder.body = EmptyContent
        builder.url.takeFrom("${getApi()}/settings/subjects/${subjectId}.json")
        val response = HttpStatement(builder, getClient()).executeUnsafe()
        try {
            val call = response.call
            // captures the generic response type for deserialization
            val base = object : TypeBase<Subject>() {}
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            return call.receive(typeInfoImpl(type, Subject::class, typeOf<Subject>())) as Subject
        } finally {
            response.complete()
        }
    }

    /**
     * Update subject
     * @param subject the subject to update
     * @return [Subject]
     */
    suspend fun update(subject: Subject): Subject {
        val builder = HttpRequestBuilder()
        // default url, replaced by the target below
        builder.url("http", "localhost", 0, "/")
        builder.method = HttpMethod.Patch
        builder.body = EmptyContent
        // The path id comes from subject.id, and the same object is sent as the body, so the two
        // always agree. The subject must therefore carry the id of the record being changed.
        builder.url.takeFrom("${getApi()}/settings/subjects/${subject.id}.json")
        builder.contentType(ContentType.Application.Json)
        builder.body = subject
        val response = HttpStatement(builder, getClient()).executeUnsafe()
        try {
            val call = response.call
            // captures the generic response type for deserialization
            val base = object : TypeBase<Subject>() {}
            val superType = base::class.java.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            return call.receive(typeInfoImpl(type, Subject::class, typeOf<Subject>())) as Subject
        } finally {
            response.complete()
        }
    }

}
