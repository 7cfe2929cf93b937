package dev.architectury.utils;

/** Stand-in for Architectury's sides: the client and the dedicated server. */
public enum Env { CLIENT, SERVER }
