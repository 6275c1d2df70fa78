/*
 * Maps the two enums to and from their constant names, passing null through in both directions.
 * Reading uses valueOf, so a name with no exact match (case included) throws
 * IllegalArgumentException.
 */
package com.ralnovan.sdk.data;

import com.ralnovan.sdk.data.models.BaseAttachment;
import com.ralnovan.sdk.data.models.BaseReport;

/**
 * Enum values as they travel in JSON and in the database: their constant names.
 */
public final class Converters {
    private Converters() {
    }

    public static String attachmentTypeToString(BaseAttachment.Type type) {
        return type == null ? null : type.name();
    }

    public static BaseAttachment.Type stringToAttachmentType(String value) {
        return value == null ? null : BaseAttachment.Type.valueOf(value);
    }

    public static String reportStatusToString(BaseReport.Status status) {
        return status == null ? null : status.name();
    }

    public static BaseReport.Status stringToReportStatus(String value) {
        return value == null ? null : BaseReport.Status.valueOf(value);
    }
}
