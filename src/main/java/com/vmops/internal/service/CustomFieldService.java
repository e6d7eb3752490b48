package com.vmops.internal.service;

import org.springframework.stereotype.Service;

/**
 * Custom fields of the platform's objects; nothing here calls it yet.
 */
@Service
public class CustomFieldService {
}
