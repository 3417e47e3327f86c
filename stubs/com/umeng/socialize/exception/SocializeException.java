package com.umeng.socialize.exception;

/** Stand-in for the QQ/Sina sign-in service (not rebuilt): its error. */
public class SocializeException extends RuntimeException {
}
