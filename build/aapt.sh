#!/bin/bash
# 1) unzip each target/aar-files/*.aar to target/aar/<g.a>/ ; 2) its classes.jar + libs/*.jar into target/classes
# 3) aapt: app res first (wins), then every AAR's res as overlay -> R.java for app + all AAR packages, resources.ap_
# 4) Robolectric's com/android/tools/test_config.properties (binary resources mode)
set -euo pipefail
BASE=${1:-$PWD}; cd "$BASE"
T=target; AAR=$T/aar; FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $AAR $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for f in $T/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$AAR/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    # META-INF left out, except Kotlin's module files (Kotlin finds top-level functions such as Koin's get() through them)
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -q -o "$j" -d $T/classes -x "META-INF/*" 2>/dev/null; unzip -q -o "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null; } || true; done
    # aapt2-only syntax / API>29 attrs that aapt(1) + API-29 framework-res reject:
    #  <id name=x/> -> <item type="id">; format= on android:* attrs in styleables (constraintlayout 2.x);
    #  android:lStar (API 31, androidx.core >= 1.7); forward @id/ refs in layouts (material 1.3+) -> @+id/
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
      find "$d/res" -path '*/color*/*.xml' -exec sed -i -E 's#[[:space:]]android:lStar="[^"]*"##g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  fi
done
S_ARGS=(-S src/main/res); PKGS=()
for d in "$AAR"/*/; do
  # old support-library AARs: classes only; their res clash with androidx attrs, their R is generated from androidx res (same names)
  case "$d" in *com.android.support.*) ;; *) [ -d "${d}res" ] && S_ARGS+=(-S "${d}res");; esac
  if [ -f "${d}AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "${d}AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
PKGS+=(com.ralnovan)  # the bug reporter names its R under its own package
PKGS+=(com.fendetix.radicallyreusable com.fendetix.simplechangelog com.fendetix.rating)  # in-tree libraries whose R the code names
PKGS+=(butterknife)  # the ButterKnife-bound holders look their ids up in butterknife.R
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay ${EXTRA:+--extra-packages "$EXTRA"} \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${S_ARGS[@]}" -I "$FW" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$BASE/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
echo "aapt.sh: ${#PKGS[@]} AAR packages, $((${#S_ARGS[@]}/2)) res dirs"
