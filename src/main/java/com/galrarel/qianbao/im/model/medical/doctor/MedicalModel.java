/*
 * Declares an empty class with no fields or methods.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

public class MedicalModel {
}
