#!/bin/bash
# Starts the assembled program (runtime/target/plugins) in the foreground:
# Equinox + Jetty on 127.0.0.1 + RAP + the project's bundles, with a generated config.ini.
# Settings (environment):
#   PORT          HTTP port (default 18080)
#   MYTRAIN_HOME  run folder, used as user.home: the program keeps its data in $MYTRAIN_HOME/d2002 (default <project>/run)
#   CONSOLE_PORT  when set, the OSGi console listens on 127.0.0.1:$CONSOLE_PORT
#   JAVA_OPTS     more JVM options
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
PORT=${PORT:-18080}
PLUGINS=${PLUGINS:-$HERE/target/plugins}
MYTRAIN_HOME=${MYTRAIN_HOME:-$(dirname "$HERE")/run}
mkdir -p "$MYTRAIN_HOME/d2002"
[ -f "$MYTRAIN_HOME/d2002/platform.txt" ] || cp "$HERE/d2002/platform.txt" "$MYTRAIN_HOME/d2002/platform.txt"
MYTRAIN_HOME=$(cd "$MYTRAIN_HOME" && pwd)
CONF=$MYTRAIN_HOME/configuration
mkdir -p "$CONF"
FW=$(ls "$PLUGINS"/org.eclipse.osgi-[0-9]*.jar)
declare -A START=(
  [org.apache.felix.scr]=1
  [org.apache.felix.gogo.runtime]=1
  [org.apache.felix.gogo.shell]=1
  [org.apache.felix.gogo.command]=1
  [org.eclipse.equinox.console]=1
  [org.eclipse.equinox.common]=2
  [org.eclipse.equinox.registry]=2
  [org.eclipse.core.jobs]=2
  [org.eclipse.equinox.preferences]=2
  [org.eclipse.core.runtime]=2
  [org.eclipse.equinox.http.servlet]=3
  [org.eclipse.equinox.http.jetty]=3
  [org.eclipse.equinox.http.registry]=3
  [org.eclipse.rap.rwt.osgi]=3
  [org.eclipse.rap.ui.workbench]=4
)
list=()
for j in "$PLUGINS"/*.jar; do
  [ "$j" = "$FW" ] && continue
  bsn=$(unzip -p "$j" META-INF/MANIFEST.MF | tr -d '\r' | awk '/^Bundle-SymbolicName:/{sub(/^Bundle-SymbolicName: */,"");sub(/;.*/,"");print;exit}')
  [ -z "$bsn" ] && { echo "skip non-bundle $j" >&2; continue; }
  if [ -n "${START[$bsn]}" ]; then list+=("reference:file:$j@${START[$bsn]}:start")
  # the project's own bundles: the library first, then the core (its activator starts the managers), then the parts
  elif [[ $bsn == org.d2002.util || $bsn == stubs ]]; then list+=("reference:file:$j@5:start")
  elif [[ $bsn == org.d2002.mytrain.core ]]; then list+=("reference:file:$j@6:start")
  elif [[ $bsn == org.d2002.* ]]; then list+=("reference:file:$j@7:start")
  else list+=("reference:file:$j"); fi
done
{
  echo "osgi.bundles=$(IFS=,; echo "${list[*]}")"
  echo "osgi.bundles.defaultStartLevel=4"
  echo "osgi.startLevel=7"
  echo "eclipse.ignoreApp=true"
  echo "osgi.noShutdown=true"
  echo "osgi.clean=true"
  [ "$CONSOLE_PORT" = stdin ] || echo "gosh.args=--nointeractive"
  echo "org.osgi.service.http.port=$PORT"
  echo "org.eclipse.equinox.http.jetty.http.port=$PORT"
  echo "org.eclipse.equinox.http.jetty.http.host=127.0.0.1"
} > "$CONF/config.ini"
ARGS=(-configuration "$CONF" -data "$MYTRAIN_HOME/workspace" -consoleLog)
if [ "$CONSOLE_PORT" = stdin ]; then ARGS+=(-console); elif [ -n "$CONSOLE_PORT" ]; then ARGS+=(-console "127.0.0.1:$CONSOLE_PORT"); fi
# the console output is also the server log that the program shows (platform.txt catalina.out);
# tee ignores Ctrl-C, so that it still writes what the program prints while it stops
exec > >(trap '' INT; exec tee -a "$MYTRAIN_HOME/d2002/catalina.out") 2>&1
exec java -Duser.home="$MYTRAIN_HOME" ${JAVA_OPTS} -jar "$FW" "${ARGS[@]}"
