#!/bin/sh
# Unpacks the AARs Maven copied and compiles src/main/res with aapt in two passes, so that every
# resource that ships keeps the id that the given R.java (what the code compiles against) names.
# Usage: sh aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
T=$1
FW=$2
AARRES=""
for a in "$T"/aar/*.aar; do
	d=${a%.aar}
	rm -rf "$d"; mkdir -p "$d"
	unzip -qo "$a" -d "$d"
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
	[ -d "$d/res" ] && AARRES="$AARRES -S $d/res"
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $AARRES -I "$FW" -F "$T/pass1.ap_"
mkdir -p "$T/public/values"
aapt dump resources "$T/pass1.ap_" \
	| sed -n 's/.*spec resource 0x[0-9a-f]* com.zensavex:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' > "$T/shipped.txt"
awk 'NR == FNR { ship[$1 " " $2] = 1; next }
	/public static final class/ { type = $5 }
	/public static final int [A-Za-z_0-9]+ *= *0x/ {
		line = $0; sub(/.*public static final int /, "", line); split(line, kv, /[ =;]+/)
		if ((type " " kv[1]) in ship) {
			if (type == "id") print "<item type=\"id\" name=\"" kv[1] "\"/>"
			print "<public type=\"" type "\" name=\"" kv[1] "\" id=\"" kv[2] "\"/>"
		}
	}
	BEGIN { print "<resources>" } END { print "</resources>" }' "$T/shipped.txt" src/main/java/com/zensavex/R.java > "$T/public/values/public.xml"
rm -rf "$T/r"; mkdir -p "$T/r"
aapt package -f -m --auto-add-overlay -J "$T/r" -M src/main/AndroidManifest.xml -S src/main/res -S "$T/public" $AARRES $ASSETS \
	--extra-packages android.support.v7.recyclerview:android.support.compat -I "$FW" -F "$T/resources.ap_"
rm "$T/r/com/zensavex/R.java"
