placeholder for the skin engine's model file glass_modify_output_fp16.pb: the engines are not on this host and their stand-ins do not read it
