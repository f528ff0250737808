/*
 * Serves the update data a device requests over MyNet from a plugin bundle: a version listing, one
 * SPIFFS file, the firmware image, or a zip holding all of them. processRequest reads the request
 * parameters and picks one branch. Each branch writes to the response stream and closes it. The
 * archive branch reuses the helpers that the version and single-file branches use. Bundle paths
 * are the constructor's path plus the spiffs/ or firmware/ subfolder, and each version record
 * carries a size and CRC from getBundleResourceDetails.
 */
package org.d2002.mytrain.core.mynet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.d2002.mytrain.core.preferences.PreferenceConstants;
import org.d2002.util.misc.Misc;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class ESP8266UpdateProvider extends MyNetUpdateProvider {

	private static final String FIRMWARE_SUBPATH = "firmware/";

	private static final String SPIFFS_SUBPATH = "spiffs/";

	/**
	 * Request parameter names; ERD_FILE and ERD_FIRMWARE also open the matching records of the
	 * version listing.
	 */
	private static final String ERD_DATA = "data";

	private static final String ERD_FILE = "file";

	private static final String ERD_FIRMWARE = "firmware";

	private static final String ERD_GZIP = "gzip";

	/**
	 * Optional properties file in the SPIFFS folder; its compression key lists path prefixes to
	 * compress, and the file itself is left out of the version listing.
	 */
	private static final String EXPORT_PROPERTYFILE = "export.properties";

	private static final String PROPERTY_SPIFFS_COMPRESSION = "compression";

	private Bundle bundle;

	/**
	 * Bundle folder prefix; getSPIFFSPath and getFirmwarePath append their subfolder to it with no
	 * separator.
	 */
	private String path;

	public ESP8266UpdateProvider(String pluginID, String path) {
		bundle = Platform.getBundle(pluginID);
		// Fails at once through Assert when no bundle has this ID, so later bundle lookups never
		// work on a null bundle.
		Assert.isNotNull(bundle);
		this.path = path;
	}

	@Override
	String getUpdateArchiveURL(String deviceType, MyNetUpdateServiceHandler service, String mirrorURL) {
		// Requests the full archive, always with gzip set to true, using the same parameter names
		// that processRequest decodes.
		return service.getFullURL("device", deviceType, ERD_DATA, "archive", ERD_GZIP, true);
	}

	@Override
	/**
	 * Process update files request
	 * <ul>
	 * <li>if data = version send version properties
	 * <li>if data = archive send all files
	 * <li>if file = f send the file f
	 * <li>if firmware = f send the firmware f
	 * </ul>
	 * 
	 * @throws IOException
	 */
	void processRequest(String deviceType, MyNetUpdateServiceHandler service) throws IOException {
		System.out.println("MYNET>>> PROCESS UPDATE REQUEST " + service.getQueryString());
		String data = service.getRequestParameter(ERD_DATA);
		String file = service.getRequestParameter(ERD_FILE);
		String firmware = service.getRequestParameter(ERD_FIRMWARE);
		// Boolean.valueOf gives false for a missing parameter or any value other than true, so
		// content goes uncompressed unless gzip=true is sent.
		boolean gzip = Boolean.valueOf(service.getRequestParameter(ERD_GZIP));

		// Upload version in progress
		if ((data != null) && data.equals("version")) {
			System.out.println("MYNET>>> VERSION upload in progress");
			OutputStream out = service.getResponseOutputStream();
			generateVersionFile(deviceType, bundle, out, service);
			out.close();
			return;
		}

		// Upload force archive in progress
		if ((data != null) && data.equals("archive")) {
			System.out.println("MYNET>>> ARCHIVE upload in progress");
			OutputStream out = service.getResponseOutputStream();
			ZipOutputStream zos = new ZipOutputStream(out);

			try {
				// Include all SPIFFS files
				List<String> files = new ArrayList<>();
				scanBundleEntries(files, bundle, getSPIFFSPath());
				for (String bundleFile : files) {
					// Drops the SPIFFS prefix but keeps its trailing slash: for a SPIFFS path
					// x/spiffs/ (9 chars), substring(8) turns x/spiffs/a.txt into /a.txt.
					String localPath = bundleFile.substring(getSPIFFSPath().length() - 1);
					ZipEntry entry = new ZipEntry(localPath + ".zip");
					zos.putNextEntry(entry);
					// Each SPIFFS file is written to a temp file, gzipped if requested, then
					// copied into its entry with a .zip suffix, and the temp file is deleted.
					File tmpFile = File.createTempFile("mycube", "");
					FileOutputStream fos = new FileOutputStream(tmpFile);
					transmitBundleResource(bundle, getSPIFFSPath() + localPath, gzip, service, fos, false);
					fos.close();
					FileInputStream fin = new FileInputStream(tmpFile);
					Misc.copyStream(fin, zos);
					fin.close();
					tmpFile.delete();
				}
				// Include firmware
				files.clear();
				scanBundleEntries(files, bundle, getFirmwarePath());
				for (String bundleFile : files) {
					String localPath = bundleFile.substring(getFirmwarePath().length() - 1);
					// Firmware entries keep their plain name and are never gzipped.
					ZipEntry entry = new ZipEntry(localPath);
					zos.putNextEntry(entry);
					transmitBundleResource(bundle, getFirmwarePath() + localPath, false, service, zos, false);
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw new IOException(e);
			}

			// Generates all files version data
			ZipEntry zipEntry = new ZipEntry("version.txt");
			zos.putNextEntry(zipEntry);
			generateVersionFile(deviceType, bundle, zos, service);

			// Closing the zip stream writes the zip directory; the response stream is closed after
			// it.
			zos.close();
			out.close();
			return;
		}

		if (file != null) {
			System.out.println("MYNET>>> FILE upload in progress");
			OutputStream out = service.getResponseOutputStream();
			transmitBundleResource(bundle, getSPIFFSPath() + file, gzip, service, out, true);
			out.close();
			return;
		}

		if (firmware != null) {
			System.out.println("MYNET>>> FIRMWARE upload in progress");
			OutputStream out = service.getResponseOutputStream();
			transmitBundleResource(bundle, getFirmwarePath() + firmware, false, service, out, true);
			out.close();
			return;
		}

		// Unknown request send bad request
		service.sendError(400);

	}

	/**
	 * Get file system directory path
	 * 
	 * @return
	 */
	private String getSPIFFSPath() {
		return path + SPIFFS_SUBPATH;
	}

	/**
	 * Get Firmware directory path
	 * 
	 * @return
	 */
	private String getFirmwarePath() {
		return path + FIRMWARE_SUBPATH;
	}

	/**
	 * Generates and send version file data
	 * 
	 * @param bundle
	 * @param out
	 * @param service
	 * @throws IOException
	 */
	private void generateVersionFile(String deviceType, Bundle bundle, OutputStream out,
			MyNetUpdateServiceHandler service) throws IOException {
		StringBuffer buffer = new StringBuffer();
		// The listing is semicolon-separated text with one record per line: deviceType, then
		// version, then one record per file and one for the firmware.
		buffer.append("deviceType" + ";" + deviceType + "\n");
		buffer.append("version" + ";"
				+ HWPlatformManager.getInstance().getProperties("mycube.war.version") + "\n");

		// For SPIFFS :scan all files:
		if (PreferenceConstants.isFileSystemUpdateAllowed()) {
			System.out.println("MYNET>>> Generating version data for FILE SYSTEM");

			List<String> files = new ArrayList<>();
			scanBundleEntries(files, bundle, getSPIFFSPath());
			Properties exportProperties = new Properties();
			URL propertyFileUrl = bundle.getEntry(getSPIFFSPath() + "/" + EXPORT_PROPERTYFILE);
			String compressionFilers = "www"; // Compress by default only
												// elements in WWW directory
			if (propertyFileUrl != null) {
				InputStream propertyStream = propertyFileUrl.openStream();
				try {
					exportProperties.load(propertyStream);
				} finally {
					propertyStream.close();
				}
				// A compression key in export.properties replaces the default; its value is a
				// space-separated list of path prefixes.
				compressionFilers = exportProperties.getProperty(PROPERTY_SPIFFS_COMPRESSION, compressionFilers);
			}
			System.out.println("Compression Filter = " + compressionFilers);

			for (String file : files) {

				if (file.endsWith(EXPORT_PROPERTYFILE))
					continue;
				boolean compressed = false;
				String localPath = file.substring(getSPIFFSPath().length() - 1);
				// Check if compressed or not
				for (String compressionFiler : compressionFilers.split(" ")) {
					// Empty tokens from repeated spaces are ignored, and any matching prefix marks
					// the file compressed; with the filter "www img", a path starting with img is
					// compressed.
					if (compressionFiler.length() > 0 && localPath.startsWith(compressionFiler))
						compressed = true;
				}

				// The same compressed flag goes to getBundleResourceDetails and into the download
				// URL, so the record and the served file use one setting.
				SizeAndCRCOutputStream details = getBundleResourceDetails(bundle, file, compressed);
				String url = service.getFullURL("device", deviceType, ERD_GZIP, compressed, ERD_FILE, localPath);
				// Record fields: kind, local path, size in decimal, CRC in hex, compressed flag as
				// 1 or 0, download URL.
				buffer.append(String.format("%s;%s;%d;%s;%d;%s\n", ERD_FILE, localPath,
						details.getSize(), Integer.toHexString(details.getCRC()), compressed ? 1 : 0, url));
			}
		} else {
			System.out.println("MYNET>>> Skip version data for FILE SYSTEM");
		}

		// For FIRMWARE :scan all files:
		if (PreferenceConstants.isFirmwareUpdateAllowed()) {
			System.out.println("MYNET>>> Generating version data for FIRMWARE");
			List<String> firmwares = new ArrayList<>();
			scanBundleEntries(firmwares, bundle, getFirmwarePath());
			// Exactly one firmware entry is expected; otherwise an error is notified and no
			// firmware record is written, so the listing holds only file records.
			if (firmwares.size() != 1) {
				MyNetManager.getInstance();
				MyNetManager.notifyError("Archive de mise à jour incorrect");
			} else {
				SizeAndCRCOutputStream details = getBundleResourceDetails(bundle, firmwares.get(0), false);
				String localPath = firmwares.get(0).substring(getFirmwarePath().length() - 1);
				String url = service.getFullURL("device", deviceType, ERD_FIRMWARE, localPath);
				buffer.append(String.format("%s;%s;%d;%s;%d;%s\n", ERD_FIRMWARE, localPath,
						details.getSize(), Integer.toHexString(details.getCRC()), 0, url));
			}
		} else {
			System.out.println("MYNET>>> Skip version data for FIRMWARE");
		}

		System.out.println("MYNET>>> GENERATED VERSION FILE \n" + buffer.toString());
		// getBytes encodes with the platform default charset.
		out.write(buffer.toString().getBytes());

	}

}
