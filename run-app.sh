#!/usr/bin/env bash
# Starts the stand-in server, launches the app's launcher activity under Robolectric (outside the tests)
# and follows the steps given (see stubs/device/device/Tour.java). Screenshots go to target/tour/.
# TOUR_OPTS passes JVM options, e.g. TOUR_OPTS=-Dtour.signup=true turns the app's sign-up flag on.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -ntp test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt
exec java ${TOUR_OPTS:-} -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" device.RunApp "$@"
