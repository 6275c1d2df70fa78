/*
 * Converts report columns to and from storage strings. The status and attachment type are passed
 * on to Converters, and the three list fields go through one shared Jackson mapper. A null column
 * reads back as PENDING_APPROVAL or as a new empty list, and Jackson failures come out as
 * IllegalArgumentException.
 */
package com.ralnovan.sdk.data;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnovan.sdk.data.models.AppVersion;
import com.ralnovan.sdk.data.models.BaseAttachment;
import com.ralnovan.sdk.data.models.BaseReport;
import com.ralnovan.sdk.data.models.Device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Room column converters for reports: the status by name, the lists as JSON arrays ("[]" when
 * empty, since those columns are NOT NULL).
 */
public final class BugReportConverters {
    /**
     * Created once and never reconfigured; Jackson allows a mapper used this way to be shared
     * across threads.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private BugReportConverters() {
    }

    public static String fromStatus(BaseReport.Status status) {
        return Converters.reportStatusToString(status);
    }

    public static BaseReport.Status toStatus(String value) {
        // A null column becomes PENDING_APPROVAL, but a name with no matching constant still
        // throws from valueOf.
        return value == null ? BaseReport.Status.PENDING_APPROVAL : Converters.stringToReportStatus(value);
    }

    public static BaseAttachment.Type toAttachmentType(String value) {
        return Converters.stringToAttachmentType(value);
    }

    public static String fromFollowerList(List<String> list) {
        return write(list);
    }

    public static List<String> toFollowerList(String json) {
        return read(json, new TypeReference<List<String>>() { });
    }

    public static String fromAppVersions(List<AppVersion> list) {
        return write(list);
    }

    public static List<AppVersion> toAppVersions(String json) {
        // The anonymous TypeReference keeps the element type at runtime, so Jackson builds
        // AppVersion objects rather than maps.
        return read(json, new TypeReference<List<AppVersion>>() { });
    }

    public static String fromAppDevices(List<Device> list) {
        return write(list);
    }

    public static List<Device> toAppDevices(String json) {
        return read(json, new TypeReference<List<Device>>() { });
    }

    private static String write(List<?> list) {
        try {
            // A null list is stored as an empty array instead of a null column.
            return MAPPER.writeValueAsString(list == null ? new ArrayList<>() : list);
        } catch (IOException e) {
            // Wrapped in an unchecked exception so that callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }

    private static <T> List<T> read(String json, TypeReference<List<T>> type) {
        try {
            // A null column reads back as a new empty list; any other text must be a JSON array.
            return json == null ? new ArrayList<>() : MAPPER.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
