package com.welretra.mychalk.data.models

import com.google.gson.annotations.SerializedName as c_2

enum class AssessmentType {
    @c_2("binary") BINARY,
    @c_2("score") SCORE,
    @c_2("rubric") RUBRIC,
    @c_2("observation") OBSERVATION,
    @c_2("online") ONLINE,
    /**
     * The only constant without a c_2 name, unlike the five above.
     */
    UNKNOWN;
}
