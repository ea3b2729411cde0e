package com.oblenia.coloringbook.http;
