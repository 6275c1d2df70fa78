/*
 * Base for attachments: an id, an appId, a display name and a URL, each a public field. Each
 * getter throws UninitializedPropertyAccessException while its field is null, and each setter
 * refuses null. Type lists the kinds a subclass can hold, and isPublic can only be written here.
 */
package com.ralnovan.sdk.data.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAttachment {
    public static final Companion Companion = new Companion(null);
    private boolean isPublic;
    /**
     * Because these fields are public, code can still assign null to them directly, and the
     * matching getter then throws instead of returning null.
     */
    public String appId;
    public String id;
    public String name;
    public String url;

    /**
     * UNKNOWN is the kind that Attachment starts with before any type is set.
     */
    public enum Type {
        IMAGE,
        VIDEO,
        TXT,
        UNKNOWN
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The field is read once into a local, so the value that passed the null check is the value
     * returned.
     */
    public final String getAppId() {
        String appId = this.appId;
        if (appId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appId");
        }
        return appId;
    }

    public final String getId() {
        String id = this.id;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
        }
        return id;
    }

    public final String getName() {
        String name = this.name;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
        }
        return name;
    }

    public final String getUrl() {
        String url = this.url;
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
        }
        return url;
    }

    public final void setAppId(String appId) {
        Intrinsics.checkParameterIsNotNull(appId, "<set-?>");
        this.appId = appId;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public final void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }
}
