package com.galvitor.fs;

/**
 * What getAces reports about a path besides its entries; the client fills it in.
 */
public class FileAceMoreInfo {
}
