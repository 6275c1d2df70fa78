/*
 * Adds a kind to a base attachment. Jackson does not see the enum field; it reads and writes it as
 * the JSON property "type" through Converters, so Java code works with the enum and the JSON
 * carries a string. A new attachment starts as UNKNOWN.
 */
package com.ralnovan.sdk.data.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnovan.sdk.data.Converters;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Attachment extends BaseAttachment {
    public static final Companion Companion = new Companion(null);

    @JsonIgnore
    private Type type = Type.UNKNOWN;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final Type getType() {
        return this.type;
    }

    @JsonProperty("type")
    public final String get_type() {
        String attachmentTypeToString = Converters.attachmentTypeToString(this.type);
        Intrinsics.checkExpressionValueIsNotNull(attachmentTypeToString, "Converters.attachmentTypeToString(type)");
        return attachmentTypeToString;
    }

    public final void setType(Type type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    @JsonProperty("type")
    public final void set_type(String type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Type stringToAttachmentType = Converters.stringToAttachmentType(type);
        Intrinsics.checkExpressionValueIsNotNull(stringToAttachmentType, "Converters.stringToAttachmentType(type)");
        this.type = stringToAttachmentType;
    }
}
