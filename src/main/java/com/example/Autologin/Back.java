package com.example.Autologin;

import java.io.Serializable;

/** The params of ResponseAuto; nothing reads them. */
public class Back implements Serializable {
}
