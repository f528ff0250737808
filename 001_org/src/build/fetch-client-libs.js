/*
 * Puts the third-party client scripts of the custom widgets on the class path, beside the classes
 * whose registerResource reads them. They come from the npm registry and are not kept in the
 * sources. Run by the Maven build of 001_org (process-resources):
 *
 *   node fetch-client-libs.js OUTPUT_DIRECTORY WORK_DIRECTORY
 *
 * A file already in OUTPUT_DIRECTORY is kept, so a built tree needs no registry; packages are
 * fetched with "npm pack" (npm's cache is used first) into WORK_DIRECTORY.
 */
"use strict";

const childProcess = require("child_process");
const fs = require("fs");
const path = require("path");

const COMMON = "org/d2002/swt/widget/common/";
const STEELSERIES = "org/d2002/swt/widget/steelseries/";

// Tween of steelseries is an ES module: made a classic script defining the global Tween, and
// harmless when loaded more than once.
const classicTween = function (source) {
	const body = source.replace(/^export default Tween\s*$/m, "");
	return "/* steelseries 1.0.7 src/tween.js, as a classic script defining the global Tween */\n"
		+ "var Tween = (function () {\n" + body + "\nreturn Tween;\n}());\n";
};

const LIBRARIES = [
	{ pkg: "jquery", version: "3.7.1", file: "dist/jquery.min.js", to: COMMON + "jquery.min.js" },
	{ pkg: "steelseries", version: "1.0.7", file: "src/tween.js", to: COMMON + "tween-min.js", transform: classicTween },
	{ pkg: "steelseries", version: "1.0.7", file: "src/tween.js", to: COMMON + "tween.js", transform: classicTween },
	{ pkg: "steelseries", version: "1.0.7", file: "dist/steelseries.js", to: STEELSERIES + "steelseries.js" },
	{ pkg: "highcharts", version: "13.1.1", file: "highcharts.js", to: COMMON + "highcharts.js" }
];

const [outputDirectory, workDirectory] = process.argv.slice(2);
if (!outputDirectory || !workDirectory) {
	console.error("usage: node fetch-client-libs.js OUTPUT_DIRECTORY WORK_DIRECTORY");
	process.exit(2);
}

const tarball = function (library) {
	const file = path.join(workDirectory, library.pkg + "-" + library.version + ".tgz");
	if (!fs.existsSync(file)) {
		fs.mkdirSync(workDirectory, { recursive: true });
		console.log("[client-libs] npm pack " + library.pkg + "@" + library.version);
		childProcess.execFileSync("npm", ["pack", library.pkg + "@" + library.version, "--prefer-offline",
			"--silent", "--pack-destination", workDirectory], { stdio: ["ignore", "ignore", "inherit"] });
	}
	return file;
};

for (const library of LIBRARIES) {
	const target = path.join(outputDirectory, library.to);
	if (fs.existsSync(target)) {
		continue;
	}
	const content = childProcess.execFileSync("tar", ["-xzOf", tarball(library), "package/" + library.file],
		{ maxBuffer: 64 * 1024 * 1024 });
	fs.mkdirSync(path.dirname(target), { recursive: true });
	fs.writeFileSync(target, library.transform ? library.transform(content.toString("utf8")) : content);
	console.log("[client-libs] " + library.to + " from " + library.pkg + "@" + library.version + " " + library.file);
}
