/*
 * Static tables and helpers for NMRA DCC configuration variables: fixed CV number lists, a
 * comparator that sorts CVs by number, a range check for CV values, and a lookup from a CV8
 * manufacturer id to a name. The name map is filled once by the static block when the class is
 * initialized. Ids missing from it produce an "Inconnu" text rather than null. After
 * initialization the map is only read, since the method that fills it is private and called only
 * from that block.
 */
package org.d2002.mytrain.cube.dcc.controller.util;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.d2002.mytrain.cube.dcc.model.cube_dcc.ConfigurationVariable;

/**
 * CV lists, CV ordering and value checks of the NMRA DCC standard, and the names of the
 * manufacturers of the NMRA manufacturer id list (CV8).
 */
public class DccHelper {

	/**
	 * CVs giving the address: primary address, long address high and low bytes, configuration.
	 */
	public static final int[] addressRelatedCVList = { 1, 17, 18, 29 };

	/**
	 * CVs of the user identification: high byte first, then low byte.
	 */
	public static final int[] userIDRelatedCVList = { 105, 106 };

	/**
	 * CVs identifying the decoder: manufacturer version, manufacturer id.
	 */
	public static final int[] decoderConfigCVList = { 7, 8 };

	/**
	 * The CVs a decoder is created with: CV1 to CV8, long address, configuration, speed table
	 * (CV67 to CV94) and user identification.
	 */
	public static final int[] fullCVList = { 1, 2, 3, 4, 5, 6, 7, 8, 17, 18, 29, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77,
			78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 105, 106 };

	/**
	 * Orders CVs by number.
	 */
	public static final Comparator<ConfigurationVariable> cvComparator = new Comparator<ConfigurationVariable>() {
		@Override
		public int compare(ConfigurationVariable cv1, ConfigurationVariable cv2) {
			// Integer.compare orders by CV number without subtraction, so sorting puts CV 29
			// before CV 67; two CVs with the same number compare as equal.
			return Integer.compare(cv1.getNumber(), cv2.getNumber());
		}
	};

	/**
	 * A CV holds one byte.
	 * 
	 * @throws IllegalArgumentException
	 *             when the value is outside 0..255
	 */
	public static void assertCVValue(int value) {
		// Bounds are inclusive: 0 and 255 pass, while -1 and 256 throw.
		if ((value < 0) || (value > 255)) {
			throw new IllegalArgumentException("Valeur de CV invalide " + value + " (0..255)");
		}
	}

	/**
	 * @return the name of the manufacturer, or "Inconnu (id)" for an id that is not in the list
	 */
	public static String getManufacturerName(int manufacturerID) {
		// Example: 99 is registered, so its name is returned; 16 is not, so the result is "Inconnu
		// (16)".
		String name = MANUFACTURERS.get(manufacturerID);
		// A null from the map means the id is absent, since every stored name is a non-null
		// literal.
		if (name == null) {
			return "Inconnu (" + manufacturerID + ")";
		}
		return name;
	}

	/**
	 * Must stay above the static block: static initializers run in source order, and if this came
	 * later the block would call put on a null map.
	 */
	private static final Map<Integer, String> MANUFACTURERS = new HashMap<Integer, String>();

	/**
	 * A repeated id replaces the earlier name, so the last call for an id wins.
	 */
	private static void manufacturer(int id, String name) {
		MANUFACTURERS.put(id, name);
	}

	static {
		// NMRA manufacturer id list (S-9.2.2, appendix A)
		manufacturer(1, "CML Electronics Limited");
		// Ids 3 to 10 are not registered, so getManufacturerName returns the "Inconnu" text for
		// them.
		manufacturer(2, "Train Technology");
		manufacturer(11, "NCE Corporation");
		manufacturer(12, "Wangrow Electronics");
		manufacturer(13, "Public Domain & Do-It-Yourself Decoders");
		manufacturer(14, "PSI - Dynatrol");
		manufacturer(15, "Ramfixx Technologies (Wangrow)");
		// Id 16 is skipped, like 3 to 10.
		manufacturer(17, "Advance IC Engineering");
		manufacturer(18, "JMRI");
		manufacturer(19, "AMW");
		manufacturer(20, "T4T - Technology for Trains GmbH");
		manufacturer(21, "Kreischer Datentechnik");
		manufacturer(22, "KAM Industries");
		manufacturer(23, "S Helper Service");
		manufacturer(24, "MoBaTron.de");
		manufacturer(25, "Team Digital, LLC");
		manufacturer(26, "MBTronik - PiN GITmBH");
		manufacturer(27, "MTH Electric Trains, Inc.");
		manufacturer(28, "Heljan A/S");
		manufacturer(29, "Mistral Train Models");
		manufacturer(30, "Digsight");
		manufacturer(31, "Brelec");
		manufacturer(32, "Regal Way Co. Ltd");
		manufacturer(33, "Praecipuus");
		manufacturer(34, "Aristo-Craft Trains");
		manufacturer(35, "Electronik & Model Produktion");
		manufacturer(36, "DCCconcepts");
		manufacturer(37, "NAC Services, Inc");
		manufacturer(38, "Broadway Limited Imports, LLC");
		manufacturer(39, "Educational Computer, Inc.");
		manufacturer(40, "KATO Precision Models");
		manufacturer(41, "Passmann");
		manufacturer(42, "Digikeijs");
		manufacturer(43, "Ngineering");
		manufacturer(44, "SPROG-DCC");
		manufacturer(45, "ANE Model Co, Ltd");
		manufacturer(46, "GFB Designs");
		manufacturer(47, "Capecom");
		manufacturer(48, "Hornby Hobbies Ltd");
		manufacturer(49, "Joka Electronic");
		manufacturer(50, "N&Q Electronics");
		manufacturer(51, "DCC Supplies, Ltd");
		manufacturer(52, "Krois-Modell");
		manufacturer(53, "Rautenhaus Digital Vertrieb");
		manufacturer(54, "TCH Technology");
		manufacturer(55, "QElectronics GmbH");
		manufacturer(56, "LDH");
		manufacturer(57, "Rampino Elektronik");
		manufacturer(58, "KRES GmbH");
		manufacturer(59, "Tam Valley Depot");
		manufacturer(60, "Bluecher-Electronic");
		manufacturer(61, "TrainModules");
		manufacturer(62, "Tams Elektronik GmbH");
		manufacturer(63, "Noarail");
		manufacturer(64, "Digital Bahn");
		manufacturer(65, "Gaugemaster");
		manufacturer(66, "Railnet Solutions, LLC");
		manufacturer(67, "Heller Modenlbahn");
		manufacturer(68, "MAWE Elektronik");
		manufacturer(69, "E-Modell");
		manufacturer(70, "Rocrail");
		manufacturer(71, "New York Byano Limited");
		manufacturer(72, "MTB Model");
		manufacturer(73, "The Electric Railroad Company");
		manufacturer(74, "PpP Digital");
		manufacturer(75, "Digitools Elektronika, Kft");
		manufacturer(76, "Auvidel");
		manufacturer(77, "LS Models Sprl");
		manufacturer(78, "Tehnologistic (train-O-matic)");
		manufacturer(79, "Hattons Model Railways");
		manufacturer(80, "Spectrum Engineering");
		manufacturer(81, "GooVerModels");
		manufacturer(82, "HAG Modelleisenbahn AG");
		manufacturer(83, "JSS-Elektronic");
		manufacturer(84, "Railflyer Model Prototypes, Inc.");
		manufacturer(85, "Uhlenbrock GmbH");
		manufacturer(86, "Wekomm Engineering, GmbH");
		manufacturer(87, "RR-Cirkits");
		manufacturer(88, "HONS Model");
		manufacturer(89, "Pojezdy.EU");
		manufacturer(90, "Shourt Line");
		manufacturer(91, "Railstars Limited");
		manufacturer(92, "Tawcrafts");
		manufacturer(93, "Kevtronics cc");
		manufacturer(94, "Electroniscript, inc");
		manufacturer(95, "Sanda Kan Industrial, Ltd.");
		manufacturer(96, "PRICOM Design");
		manufacturer(97, "Doehler & Haass");
		manufacturer(98, "Harman DCC");
		manufacturer(99, "Lenz Elektronik GmbH");
		manufacturer(100, "Trenes Digitales");
		manufacturer(101, "Bachmann Trains");
		manufacturer(102, "Integrated Signal Systems");
		manufacturer(103, "Nagasue System Design Office");
		manufacturer(104, "TrainTech");
		manufacturer(105, "Computer Dialysis France");
		manufacturer(106, "Opherline1");
		manufacturer(107, "Phoenix Sound Systems, Inc.");
		manufacturer(108, "Nagoden");
		manufacturer(109, "Viessmann Modellspielwaren GmbH");
		manufacturer(110, "AXJ Electronics");
		manufacturer(111, "Haber & Koenig Electronics GmbH (HKE)");
		manufacturer(112, "LSdigital");
		manufacturer(113, "QS Industries (QSI)");
		manufacturer(114, "Benezan Electronics");
		manufacturer(115, "Dietz Modellbahntechnik");
		manufacturer(116, "MyLocoSound");
		manufacturer(117, "cT Elektronik");
		manufacturer(118, "M\u00DCT GmbH");
		manufacturer(119, "W. S. Ataras Engineering");
		manufacturer(120, "csikos-muhely");
		// Id 121 has no entry.
		manufacturer(122, "Berros");
		manufacturer(123, "Massoth Elektronik, GmbH");
		manufacturer(124, "DCC-Gaspar-Electronic");
		manufacturer(125, "ProfiLok Modellbahntechnik GmbH");
		manufacturer(126, "M\u00F6llehem G\u00E5rdsproduktion");
		manufacturer(127, "Atlas Model Railroad Products");
		manufacturer(128, "Frateschi Model Trains");
		manufacturer(129, "Digitrax");
		manufacturer(130, "cmOS Engineering");
		manufacturer(131, "Trix Modelleisenbahn");
		manufacturer(132, "ZTC");
		manufacturer(133, "Intelligent Command Control");
		manufacturer(134, "LaisDCC");
		manufacturer(135, "CVP Products");
		manufacturer(136, "NYRS");
		// Ids 137 to 140 have no entry, and neither do 142, 144 and 160 further down.
		manufacturer(141, "SoundTraxx (Throttle-Up)");
		manufacturer(143, "Model Rectifier Corp.");
		manufacturer(145, "Zimo Elektronik");
		manufacturer(146, "Rails Europ Express");
		manufacturer(147, "Umelec Ing. Buero");
		manufacturer(148, "BLOCKsignalling");
		manufacturer(149, "Rock Junction Controls");
		manufacturer(150, "Wm. K. Walthers, Inc.");
		manufacturer(151, "Electronic Solutions Ulm GmbH (ESU)");
		manufacturer(152, "Digi-CZ");
		manufacturer(153, "Train Control Systems");
		manufacturer(154, "Dapol Limited");
		manufacturer(155, "Gebr. Fleischmann GmbH & Co.");
		manufacturer(156, "Nucky");
		manufacturer(157, "Kuehn Ing.");
		manufacturer(158, "Fucik");
		manufacturer(159, "LGB (Ernst Paul Lehmann Patentwerk)");
		// Id 160 is absent, so looking it up gives "Inconnu (160)".
		manufacturer(161, "Modelleisenbahn GmbH (Roco)");
		manufacturer(162, "PIKO");
		manufacturer(163, "WP Railshops");
		manufacturer(164, "drM");
		manufacturer(165, "Model Electronic Railway Group");
		manufacturer(166, "Maison de DCC");
		manufacturer(167, "Helvest Systems GmbH");
		manufacturer(168, "Model Train Technology");
		manufacturer(169, "AE Electronic Ltd.");
		manufacturer(170, "AuroTrains");
		// Highest registered id; any id above 171, as well as zero or a negative id, gives the
		// "Inconnu" text.
		manufacturer(171, "Arcomora");
	}
}
