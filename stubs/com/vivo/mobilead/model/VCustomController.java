package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's privacy controller: the app keeps every default. */
public abstract class VCustomController {
}
