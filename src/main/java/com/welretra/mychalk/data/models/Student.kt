package com.welretra.mychalk.data.models

/**
 * A student the signed-in student or guardian can see (student_access/students.json).
 */
data class Student(
    val id: Long = 0,
    val firstName: String = "",
    val lastName: String = "",
    val fullName: String = "",
    val avatar: String = "",
    val ownerName: String = ""
)
