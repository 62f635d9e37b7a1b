/*
 * Holds a build version string and an identifier line that embeds it, exposed both as constants
 * and through static getters that return the same literals.
 */
package com.galvitor.fs.maprbuildversion;

public class MapRBuildVersion {
	public static final String maprBuildVersion = "6.1.0.20180926230239.GA";
	public static final String maprBuildVersionId = "$Id: mapr-version: 6.1.0.20180926230239.GA a62408c3245b02f5e458a30eaf18738c0c32d3e9 $";

	public MapRBuildVersion() {
	}

	/**
	 * Returns a literal equal to the maprBuildVersion constant, so the two must be edited
	 * together.
	 */
	public static String getMapRBuildVersion() {
		return "6.1.0.20180926230239.GA";
	}

	public static String getMapRBuildVersionId() {
		return "$Id: mapr-version: 6.1.0.20180926230239.GA a62408c3245b02f5e458a30eaf18738c0c32d3e9 $";
	}
}
