package de.fenbeza.aktibmi.classes;

/**
 * Type of ProtocolFragment's charting field, which nothing assigns.
 */
public class Charting {
}
