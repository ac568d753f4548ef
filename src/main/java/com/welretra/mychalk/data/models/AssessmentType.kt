package com.welretra.mychalk.data.models

import com.google.gson.annotations.SerializedName

enum class AssessmentType {
    @SerializedName("binary") BINARY,
    @SerializedName("score") SCORE,
    @SerializedName("rubric") RUBRIC,
    @SerializedName("observation") OBSERVATION,
    @SerializedName("online") ONLINE,
    /**
     * The only constant without a SerializedName, unlike the five above.
     */
    UNKNOWN;
}
