package com.evtalio.application.smscode;

public interface ISmsCode {
}
